package listeners;

import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;
import jp.gr.java_conf.kuroalice.imagespnner.ImageTrim;

/**
 * Keeps a loaded full-screen ad in the trim screen, which shows it when the crop is saved.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback
{
	public final ImageTrim activity;

	public InterstitialLoadCallback(ImageTrim activity)
	{
		this.activity = activity;
	}

	@Override // interstitial.InterstitialAdLoadCallback
	public void onAdLoaded(InterstitialAd ad)
	{
		this.activity.interstitialAd = ad;
	}
}
