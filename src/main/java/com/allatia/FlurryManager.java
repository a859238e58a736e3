/*
 * One static flag shared by every user of the class, false until set.
 */
package com.allatia;

public class FlurryManager {
	// True once a Flurry session has been opened, so that it is opened only once.
	public static boolean FlurryStarted;
}
