// Stand-in for the Mobclix ad SDK, which can't be had here: a full-screen ad that loads a blank
// ad at once on requestAd and uses it up when displayed. The user's close is not modelled.
package com.mobclix.android.sdk;

import java.util.ArrayList;

import android.app.Activity;

public class MobclixFullScreenAdView {
	private final ArrayList<MobclixFullScreenAdViewListener> listeners = new ArrayList<MobclixFullScreenAdViewListener>();
	private boolean loaded;

	public MobclixFullScreenAdView(Activity activity) {
	}

	public void addMobclixAdViewListener(MobclixFullScreenAdViewListener listener) {
		listeners.add(listener);
	}

	public void requestAd() {
		loaded = Mobclix.started;
		for (MobclixFullScreenAdViewListener listener : listeners) {
			if (loaded) {
				listener.onFinishLoad(this);
			} else {
				listener.onFailedLoad(this, -888888);
			}
		}
	}

	public boolean hasAd() {
		return loaded;
	}

	public void displayRequestedAd() {
		if (loaded) {
			loaded = false;
			for (MobclixFullScreenAdViewListener listener : listeners) {
				listener.onPresentAd(this);
			}
		}
	}
}
