// Stand-in for the InnerActive ad SDK, which can't be had here: an interstitial display serves a
// blank ad at once. The user's dismissal is not modelled.
package com.inneractive.api.ads;

import android.content.Context;
import android.view.ViewGroup;

public class InneractiveAd {
	/**
	 * Never fails, unlike InnerActive.
	 */
	public static boolean displayInterstitialAd(Context context, ViewGroup layout, String appId,
			InneractiveAdListener listener) {
		listener.onIaAdReceived();
		return true;
	}
}
