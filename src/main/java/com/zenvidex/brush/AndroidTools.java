package com.zenvidex.brush;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AndroidTools {
	/** Opens the market page at url. */
	public static void rateGame(Activity activity, String url) {
		// If no installed app handles the URI, startActivity throws ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
