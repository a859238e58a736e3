/*
 * Carries the manager into MobclixManager's static hideAd so the call can be posted as a Runnable.
 */
package com.allatia;

/** Hides the shown ads, on the UI thread. */
public class HideAdTask implements Runnable {
	MobclixManager manager;

	public HideAdTask(MobclixManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		MobclixManager.hideAd(manager);
	}
}
