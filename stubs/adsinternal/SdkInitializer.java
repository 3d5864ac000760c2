/*
 * Stand-in for the ads SDK's initializer: there is nothing to start.
 */
package adsinternal;

import android.content.Context;

public class SdkInitializer
{
	public static SdkInitializer instance;

	public void initialize(Context context, String appId)
	{
	}
}
