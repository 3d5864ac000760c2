/*
 * Stand-in for the ads SDK's full-screen ad load callback.
 */
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback
{
	public void onAdLoaded(InterstitialAd ad)
	{
	}
}
