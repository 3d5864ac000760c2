/*
 * Stand-in for the ads SDK's start-up listener interface.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener
{
	void onInitializationComplete(InitializationStatus status);
}
