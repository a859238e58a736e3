// Stand-in for the Millennial Media ad SDK, which can't be had here: fetch caches a blank ad at
// once, display launches it as an overlay. The user's close is not modelled.
package com.millennialmedia.android;

import java.util.Map;

import android.app.Activity;

public class MMAdView {
	private MMAdListener listener;
	private boolean cached;

	public MMAdView(Activity activity, String apid, String adType, boolean accelerate, Map<String, String> metaValues) {
	}

	public void setListener(MMAdListener listener) {
		this.listener = listener;
	}

	public void fetch() {
		cached = true;
		if (listener != null) {
			listener.MMAdCachingCompleted(this, true);
		}
	}

	public boolean check() {
		return cached;
	}

	public void display() {
		if (cached && listener != null) {
			cached = false;
			listener.MMAdOverlayLaunched(this);
		}
	}

	public interface MMAdListener {
		void MMAdRequestIsCaching(MMAdView adView);

		void MMAdClickedToOverlay(MMAdView adView);

		void MMAdFailed(MMAdView adView);

		void MMAdOverlayLaunched(MMAdView adView);

		void MMAdCachingCompleted(MMAdView adView, boolean success);

		void MMAdReturned(MMAdView adView);
	}
}
