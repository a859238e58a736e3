// Stand-in for the Flurry SDK, which can't be had here: the ad sizes asked for.
package com.flurry.android;

public enum FlurryAdSize {
	/**
	 * Only FULLSCREEN here, unlike Flurry, which also has banner sizes.
	 */
	FULLSCREEN
}
