package com.facebook;

/** Stand-in for the Facebook SDK 3 class of the same name (not available here). */
public enum SessionState {
	CREATED, OPENING, OPENED, CLOSED;

	public boolean isOpened() {
		return this == OPENED;
	}

	public boolean isClosed() {
		return this == CLOSED;
	}
}
