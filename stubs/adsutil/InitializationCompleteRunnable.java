/*
 * Stand-in for the ads SDK's task that tells a listener that start-up is complete.
 */
package adsutil;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class InitializationCompleteRunnable implements Runnable
{
	public final MobileAdsSettingManager manager;
	public final OnInitializationCompleteListener listener;

	public InitializationCompleteRunnable(MobileAdsSettingManager manager, OnInitializationCompleteListener listener)
	{
		this.manager = manager;
		this.listener = listener;
	}

	@Override // java.lang.Runnable
	public void run()
	{
		this.listener.onInitializationComplete(this.manager.initializationStatus);
	}
}
