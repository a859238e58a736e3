// Stand-in for the InnerActive ad SDK, which can't be had here: what it tells its listener.
package com.inneractive.api.ads;

public interface InneractiveAdListener {
	void onIaAdReceived();

	void onIaDefaultAdReceived();

	void onIaAdFailed();

	void onIaAdClicked();

	void onIaAdResize();

	void onIaAdResizeClosed();

	void onIaAdExpand();

	void onIaAdExpandClosed();

	void onIaDismissScreen();
}
