// Stand-in for the Mobclix ad SDK, which can't be had here: what a full-screen ad tells its listener.
package com.mobclix.android.sdk;

public interface MobclixFullScreenAdViewListener {
	void onFinishLoad(MobclixFullScreenAdView ad);

	void onFailedLoad(MobclixFullScreenAdView ad, int errorCode);

	void onPresentAd(MobclixFullScreenAdView ad);

	void onDismissAd(MobclixFullScreenAdView ad);

	String keywords();

	String query();
}
