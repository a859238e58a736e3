// Stand-in for the Flurry SDK, which can't be had here: what it asks and tells its ad listener.
package com.flurry.android;

public interface FlurryAdListener {
	boolean shouldDisplayAd(String adSpace, FlurryAdType type);

	void spaceDidReceiveAd(String adSpace);

	void spaceDidFailToReceiveAd(String adSpace);

	void onRenderFailed(String adSpace);

	void onAdClicked(String adSpace);

	void onAdClosed(String adSpace);

	void onApplicationExit(String adSpace);

	void onAdOpened(String adSpace);
}
