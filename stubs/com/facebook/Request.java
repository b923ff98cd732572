package com.facebook;

import com.facebook.model.GraphUser;

/**
 * Stand-in for the Facebook SDK 3 Request (not available here). There is no Graph API to ask:
 * the "me" request completes at once with no user.
 */
public class Request {
	private final GraphUserCallback callback;

	private Request(GraphUserCallback callback) {
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(callback);
	}

	public void executeAsync() {
		callback.onCompleted(null, new Response());
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}
}
