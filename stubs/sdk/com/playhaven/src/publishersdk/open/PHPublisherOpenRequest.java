// Stand-in for the PlayHaven SDK, which can't be had here: the request that opens a session.
package com.playhaven.src.publishersdk.open;

import android.content.Context;

import com.playhaven.src.common.PHAPIRequest;

public class PHPublisherOpenRequest extends PHAPIRequest {
	public PHPublisherOpenRequest(Context context) {
	}
}
