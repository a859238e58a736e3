/*
 * Turns a split rectangle into an AdSize and preloads that size; sizeOf is shared with ShowAdTask.
 */
package com.allatia;

/** Preloads the ad whose size the rectangle "left,top,right,bottom" gives, on the UI thread. */
public class PreloadAdTask implements Runnable {
	MobclixManager manager;
	String[] arr;

	public PreloadAdTask(MobclixManager manager, String[] arr) {
		this.manager = manager;
		this.arr = arr;
	}

	@Override
	public void run() {
		MobclixManager.preloadAd(manager, sizeOf(manager, arr));
	}

	static AdSize sizeOf(MobclixManager manager, String[] arr) {
		// E.g. 10,100,310,350 gives 300 by 250; fewer than four fields or non-numbers throw.
		int width = Integer.parseInt(arr[2]) - Integer.parseInt(arr[0]);
		int height = Integer.parseInt(arr[3]) - Integer.parseInt(arr[1]);
		return manager.getAdSize(width, height);
	}
}
