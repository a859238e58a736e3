/*
 * Splits the string itself and places the ad at its left and top, while right and bottom only set
 * the size through PreloadAdTask.sizeOf.
 */
package com.allatia;

/** Shows the ad whose size and place the rectangle "left,top,right,bottom" gives, on the UI thread. */
public class ShowAdTask implements Runnable {
	MobclixManager manager;
	String data;

	public ShowAdTask(MobclixManager manager, String data) {
		this.manager = manager;
		this.data = data;
	}

	@Override
	public void run() {
		String[] arr = data.split(",");
		MobclixManager.showAd(manager, Integer.parseInt(arr[0]), Integer.parseInt(arr[1]),
				PreloadAdTask.sizeOf(manager, arr));
	}
}
