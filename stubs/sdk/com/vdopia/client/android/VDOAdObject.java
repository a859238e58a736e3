// Stand-in for the Vdopia ad SDK, which can't be had here: an in-app ad that loads a blank ad at
// once and is shown until VDO.closeAd.
package com.vdopia.client.android;

public class VDOAdObject {
	private boolean ready;

	public void loadAd(double timeoutSeconds) {
		ready = true;
		VDO.listener.playedInApp(this);
	}

	public boolean isAdReady() {
		return ready;
	}

	public void displayAd() {
		if (ready) {
			ready = false;
			VDO.shownAd = this;
			VDO.listener.interstitialWillShow(this);
		}
	}
}
