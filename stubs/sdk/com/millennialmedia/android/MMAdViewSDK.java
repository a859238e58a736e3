// Stand-in for the Millennial Media ad SDK, which can't be had here: its logging setting.
package com.millennialmedia.android;

public class MMAdViewSDK {
	public static int logLevel;
}
