// Stand-in for the PlayHaven SDK, which can't be had here: a request to its server, which has
// nothing to tell anyone here.
package com.playhaven.src.common;

import org.json.JSONObject;

public class PHAPIRequest {
	public void send() {
	}

	public interface Delegate {
		void requestSucceeded(PHAPIRequest request, JSONObject responseData);

		void requestFailed(PHAPIRequest request, Exception e);
	}
}
