// Stand-in for the Mobclix ad SDK, which can't be had here: a view that serves a blank ad of its
// size at once on getAd.
package com.mobclix.android.sdk;

import java.util.ArrayList;

import android.app.Activity;
import android.view.View;

public class MobclixAdView extends View {
	private final ArrayList<MobclixAdViewListener> listeners = new ArrayList<MobclixAdViewListener>();
	private final int widthDp;
	private final int heightDp;

	MobclixAdView(Activity activity, int widthDp, int heightDp) {
		super(activity);
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}

	public void addMobclixAdViewListener(MobclixAdViewListener listener) {
		listeners.add(listener);
	}

	public void getAd() {
		for (MobclixAdViewListener listener : listeners) {
			if (Mobclix.started) {
				listener.onSuccessfulLoad(this);
			} else {
				listener.onFailedLoad(this, -888888);
			}
		}
	}

	// A blank ad neither refreshes nor plays: these settings change nothing here.
	public void setAllowAutoplay(boolean allowAutoplay) {
	}

	public void setRefreshTime(long refreshTime) {
	}

	public void setAutoStart(boolean autoStart) {
	}

	public void pause() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (widthDp * density), widthMeasureSpec),
				resolveSize((int) (heightDp * density), heightMeasureSpec));
	}
}
