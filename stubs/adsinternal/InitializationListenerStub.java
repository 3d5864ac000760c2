/*
 * Stand-in for the ads SDK's start-up listener.
 */
package adsinternal;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;

public class InitializationListenerStub
{
	public InitializationListenerStub(MobileAdsSettingManager manager)
	{
	}
}
