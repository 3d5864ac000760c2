/*
 * Stand-in for the status that the ads SDK reports when it starts without its start-up service.
 */
package adsinternal;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;

import com.google.android.gms.ads.initialization.InitializationStatus;

public class FallbackInitializationStatus implements InitializationStatus
{
	public FallbackInitializationStatus(MobileAdsSettingManager manager)
	{
	}
}
