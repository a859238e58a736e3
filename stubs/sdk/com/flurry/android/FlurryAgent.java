// Stand-in for the Flurry SDK, which can't be had here: fetches a blank ad into an ad space at once
// and opens it on display. The user's close is not modelled.
package com.flurry.android;

import java.util.HashSet;

import android.content.Context;
import android.view.ViewGroup;

public class FlurryAgent {
	private static final HashSet<String> fetchedSpaces = new HashSet<String>();
	private static FlurryAdListener listener;

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void initializeAds(Context context) {
	}

	public static void setAdListener(FlurryAdListener adListener) {
		listener = adListener;
	}

	/**
	 * Succeeds at once, unlike Flurry, which fetches over the network and may report
	 * spaceDidFailToReceiveAd.
	 */
	public static void fetchAd(Context context, String adSpace, ViewGroup container, FlurryAdSize size) {
		fetchedSpaces.add(adSpace);
		listener.spaceDidReceiveAd(adSpace);
	}

	public static boolean isAdAvailable(Context context, String adSpace, FlurryAdSize size, long timeout) {
		return fetchedSpaces.contains(adSpace);
	}

	public static void displayAd(Context context, String adSpace, ViewGroup container) {
		if (fetchedSpaces.remove(adSpace)) {
			listener.onAdOpened(adSpace);
		} else {
			listener.onRenderFailed(adSpace);
		}
	}
}
