// Stand-in for the Flurry SDK, which can't be had here: the kinds of ad it may ask about.
package com.flurry.android;

/**
 * Empty here, unlike Flurry's, which has constants.
 */
public enum FlurryAdType {
}
