/*
 * Stand-in for the ads SDK's start-up listener. Part of the ads stand-in, which fetches no ads.
 */
package adsinternal;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;

public class InitializationListenerStub
{
	public InitializationListenerStub(MobileAdsSettingManager manager)
	{
	}
}
