// Stand-in for the Mobclix ad SDK, which can't be had here: ad views load only while it is started.
package com.mobclix.android.sdk;

import android.app.Activity;

public class Mobclix {
	static boolean started;

	public static void onCreate(Activity activity) {
		started = true;
	}

	public static void onStop(Activity activity) {
		started = false;
	}
}
