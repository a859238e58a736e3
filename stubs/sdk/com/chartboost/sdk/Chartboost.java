// Stand-in for the Chartboost ad SDK, which can't be had here: caches a blank interstitial at once,
// shows it, and closes it on back press. The user's own close is not modelled.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {
	private static final String LOCATION = "Default";
	private static final Chartboost shared = new Chartboost();

	private ChartboostDelegate delegate;
	private boolean cached;
	private boolean showing;

	public static Chartboost sharedChartboost() {
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.delegate = delegate;
	}

	public void startSession() {
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	/**
	 * Caches at once and never fails, unlike Chartboost, which loads over the network and may
	 * report didFailToLoadInterstitial.
	 */
	public void cacheInterstitial() {
		cached = true;
		delegate.didCacheInterstitial(LOCATION);
	}

	public boolean hasCachedInterstitial() {
		return cached;
	}

	public void showInterstitial() {
		if (cached) {
			cached = false;
			showing = true;
			delegate.didShowInterstitial(LOCATION);
		}
	}

	/** Closes a shown interstitial; true when there was one. */
	public boolean onBackPressed() {
		if (!showing) {
			return false;
		}
		showing = false;
		delegate.didDismissInterstitial(LOCATION);
		return true;
	}
}
