// Stand-in for the Vdopia ad SDK, which can't be had here: hands out the in-app ad object and
// closes a shown ad.
package com.vdopia.client.android;

import android.content.Context;

public class VDO {
	static AdEventListener listener;
	static VDOAdObject shownAd;

	public static void initialize(String appId, Context context) {
	}

	public static VDOAdObject requestInApp(Context context) {
		return new VDOAdObject();
	}

	public static void setListener(AdEventListener adListener) {
		listener = adListener;
	}

	public static void closeAd() {
		if (shownAd != null) {
			VDOAdObject closed = shownAd;
			shownAd = null;
			listener.interstitialDidDismiss(closed);
		}
	}

	public interface AdEventListener {
		void displayedBanner(VDOBannerView bannerObj);

		void noBanner(VDOBannerView bannerObj);

		void playedInApp(VDOAdObject adObject);

		void playedPreApp(VDOAdObject adObject);

		void noInApp(VDOAdObject adObject);

		void noPreApp(VDOAdObject adObject);

		void bannerTapStarted(VDOBannerView bannerObj);

		void bannerTapEnded(VDOBannerView bannerObj);

		void interstitialWillShow(VDOAdObject interstitialObj);

		void interstitialDidDismiss(VDOAdObject interstitialObj);
	}
}
