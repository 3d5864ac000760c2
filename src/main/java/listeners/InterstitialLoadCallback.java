package listeners;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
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

	@Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
	public void onAdLoaded(InterstitialAd ad)
	{
		// Each loaded ad replaces any ad kept before.
		this.activity.interstitialAd = ad;
	}
}
