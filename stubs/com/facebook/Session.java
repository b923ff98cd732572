package com.facebook;

import android.app.Activity;

/**
 * Stand-in for the Facebook SDK 3 Session (not available here). Nobody is signed in: the active
 * session starts unopened, and openForRead only records the request. It opens only when a
 * caller of its own calls open(token), which then answers the recorded request's callback.
 */
public class Session {
	private static Session activeSession;
	private SessionState state = SessionState.CREATED;
	private String accessToken;
	private OpenRequest pending;

	public static Session getActiveSession() {
		if (activeSession == null) {
			activeSession = new Session();
		}
		return activeSession;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI,
			StatusCallback callback) {
		activeSession = new Session();
		// Without login UI it stays unopened; the SDK would open a cached token.
		if (allowLoginUI) {
			activeSession.openForRead(new OpenRequest(activity).setCallback(callback));
		}
		return activeSession;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void openForRead(OpenRequest request) {
		pending = request;
		state = SessionState.OPENING;
	}

	/** Not in the SDK: signs in with the given token, as the login screen would. */
	public void open(String token) {
		accessToken = token;
		state = SessionState.OPENED;
		if (pending != null && pending.callback != null) {
			pending.callback.call(this, state, null);
		}
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}
}
