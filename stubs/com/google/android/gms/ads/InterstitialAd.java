package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd (not available here). There is no ad network:
 * loadAd only counts the requests and show only counts that it was asked; no ad is ever shown.
 */
public class InterstitialAd {
	public int loadRequests;
	public int showRequests;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		loadRequests++;
	}

	public void show() {
		showRequests++;
	}
}
