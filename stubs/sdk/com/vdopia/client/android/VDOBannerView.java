// Stand-in for the Vdopia ad SDK, which can't be had here: a banner, which the project never shows.
package com.vdopia.client.android;

public class VDOBannerView {
}
