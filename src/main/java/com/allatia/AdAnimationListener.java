/*
 * Animation callback for a fade of a Mobclix ad view: only the end callback acts, and only for a
 * fade-out, so a fade-in leaves the view as visible as the caller made it before starting.
 */
package com.allatia;

import android.view.View;
import android.view.animation.Animation;

import com.mobclix.android.sdk.MobclixAdView;

/** Ends a fade of one of the manager's ad views: a faded-out view is left INVISIBLE. */
public class AdAnimationListener implements Animation.AnimationListener {
	MobclixAdView view;
	boolean hiding;

	public AdAnimationListener(MobclixManager manager, MobclixAdView view, boolean hiding) {
		this.view = view;
		this.hiding = hiding;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (hiding) {
			view.setVisibility(View.INVISIBLE);
		}
	}
}
