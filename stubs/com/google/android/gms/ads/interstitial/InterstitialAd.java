/*
 * Stand-in for the ads SDK's full-screen ad: a load hands the callback an ad whose show does
 * nothing.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd
{
	public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback)
	{
		// Calls back at once, unlike the SDK, which loads first.
		callback.onAdLoaded(new InterstitialAd());
	}

	public void show(Activity activity)
	{
	}
}
