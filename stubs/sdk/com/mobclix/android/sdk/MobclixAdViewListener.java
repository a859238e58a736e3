// Stand-in for the Mobclix ad SDK, which can't be had here: what an ad view tells its listener.
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {
	boolean onOpenAllocationLoad(MobclixAdView ad, int allocId);

	void onFailedLoad(MobclixAdView ad, int errorCode);

	void onSuccessfulLoad(MobclixAdView view);

	void onCustomAdTouchThrough(MobclixAdView ad, String str);

	String keywords();

	String query();

	void onAdClick(MobclixAdView view);
}
