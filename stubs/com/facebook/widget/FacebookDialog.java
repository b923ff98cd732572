package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK 3 FacebookDialog (not available here). The native share dialog
 * needs the Facebook app, which is never installed here, so it can never be presented.
 */
public class FacebookDialog {
	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		return false;
	}

	public static boolean getNativeDialogDidComplete(Bundle result) {
		return result.getBoolean("com.facebook.platform.extra.DID_COMPLETE");
	}

	public static String getNativeDialogCompletionGesture(Bundle result) {
		return result.getString("com.facebook.platform.extra.COMPLETION_GESTURE");
	}

	public static String getNativeDialogPostId(Bundle result) {
		return result.getString("com.facebook.platform.extra.POST_ID");
	}

	public PendingCall present() {
		return new PendingCall();
	}

	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	public static class PendingCall {
	}

	public interface Callback {
		void onError(PendingCall pendingCall, Exception error, Bundle data);

		void onComplete(PendingCall pendingCall, Bundle data);
	}

	public static class ShareDialogBuilder {
		public ShareDialogBuilder(Activity activity) {
		}

		/**
		 * Drops the link, which the SDK's builder keeps.
		 */
		public ShareDialogBuilder setLink(String link) {
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog();
		}
	}
}
