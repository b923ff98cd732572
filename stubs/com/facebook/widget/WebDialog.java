package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;

/**
 * Stand-in for the Facebook SDK 3 WebDialog (not available here). There is no web page to post
 * through: it is a plain dialog titled with the feed's name, and complete() hands an outcome to
 * its listener as the page would.
 */
public class WebDialog extends Dialog {
	private OnCompleteListener listener;

	private WebDialog(Context context, String title) {
		super(context);
		setTitle(title);
	}

	/** Not in the SDK: ends the dialog with the page's outcome. */
	public void complete(Bundle values, FacebookException error) {
		dismiss();
		listener.onComplete(values, error);
	}

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class FeedDialogBuilder {
		private final Context context;
		private final Bundle params;
		private OnCompleteListener listener;

		/**
		 * The session is ignored; the SDK's builder takes its access token from it.
		 */
		public FeedDialogBuilder(Context context, Session session, Bundle params) {
			this.context = context;
			this.params = params;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			WebDialog dialog = new WebDialog(context, params.getString("name"));
			dialog.listener = listener;
			return dialog;
		}
	}
}
