/*
 * Stand-in for the ads SDK's log.
 */
package adsutil;

import android.util.Log;

public class AdsLog
{
	public static void log(String message)
	{
		Log.i("Ads", message);
	}

	public static void logError(String message, Throwable error)
	{
		Log.e("Ads", message, error);
	}
}
