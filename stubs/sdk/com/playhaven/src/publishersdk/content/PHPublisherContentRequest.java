// Stand-in for the PlayHaven SDK, which can't be had here: preload fetches blank content for the
// placement at once, send displays it. The user's dismissal is not modelled.
package com.playhaven.src.publishersdk.content;

import android.app.Activity;

import org.json.JSONObject;

import com.playhaven.src.common.PHAPIRequest;

public class PHPublisherContentRequest extends PHAPIRequest {
	private ContentDelegate contentListener;
	private FailureDelegate failureListener;
	private PHContent content;

	public PHPublisherContentRequest(Activity activity, String placement) {
	}

	public void setOnContentListener(ContentDelegate listener) {
		contentListener = listener;
	}

	public void setOnFailureListener(FailureDelegate listener) {
		failureListener = listener;
	}

	public void preload() {
		content = new PHContent();
		contentListener.requestSucceeded(this, new JSONObject());
	}

	@Override
	public void send() {
		if (content == null) {
			failureListener.didFail(this, "no content preloaded");
			return;
		}
		contentListener.willDisplayContent(this, content);
		contentListener.didDisplayContent(this, content);
		content = null;
	}

	public enum PHDismissType {
	}

	public interface ContentDelegate extends PHAPIRequest.Delegate {
		void willGetContent(PHPublisherContentRequest request);

		void willDisplayContent(PHPublisherContentRequest request, PHContent content);

		void didDisplayContent(PHPublisherContentRequest request, PHContent content);

		void didDismissContent(PHPublisherContentRequest request, PHDismissType type);
	}

	public interface FailureDelegate {
		void didFail(PHPublisherContentRequest request, String error);

		void contentDidFail(PHPublisherContentRequest request, Exception error);
	}
}
