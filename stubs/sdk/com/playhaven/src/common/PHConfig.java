// Stand-in for the PlayHaven SDK, which can't be had here: its publisher settings.
package com.playhaven.src.common;

public class PHConfig {
	public static String token;
	public static String secret;
	public static boolean precache;
}
