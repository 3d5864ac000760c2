/*
 * Stand-in for the ads SDK's full-screen ad load callback. Part of the ads stand-in, which fetches no ads.
 */
package interstitial;

public abstract class InterstitialAdLoadCallback
{
	public void onAdLoaded(InterstitialAd ad)
	{
	}
}
