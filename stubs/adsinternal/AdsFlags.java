/*
 * Stand-in for the ads SDK's flags. It reports no start-up service.
 */
package adsinternal;

import android.content.Context;

public class AdsFlags
{
	public static final Flag<Boolean> initializationFlag = new Flag<>(false);

	public static void initialize(Context context)
	{
	}
}
