/*
 * Stand-in for the ads SDK's task that tells a listener that start-up is complete. Part of the ads stand-in, which fetches no ads.
 */
package adsutil;

import com.google.android.gms.internal.ads.e0_2;

import initialization.OnInitializationCompleteListener;

public class InitializationCompleteRunnable implements Runnable
{
	public final e0_2 manager;
	public final OnInitializationCompleteListener listener;

	public InitializationCompleteRunnable(e0_2 manager, OnInitializationCompleteListener listener)
	{
		this.manager = manager;
		this.listener = listener;
	}

	@Override // java.lang.Runnable
	public void run()
	{
		this.listener.onInitializationComplete(this.manager.g);
	}
}
