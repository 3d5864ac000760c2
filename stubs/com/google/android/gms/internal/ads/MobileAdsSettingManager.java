/*
 * Stand-in for the mobile ads SDK's settings manager, as MainActivity starts it. It talks to no
 * service.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

import adsinternal.AdapterCreator;
import adsinternal.InitializationListenerStub;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAdsSettingManager
{
	public static MobileAdsSettingManager instance;
	public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
	public final Object lock = new Object();
	public SettingsClient client;
	public boolean initializing;
	public boolean initialized;
	// The request configuration, which holds no settings here.
	public final Object f = new Object();
	public InitializationStatus initializationStatus;

	// The settings client has no service to call.
	public static class SettingsClient
	{
		public void addInitializationListener(InitializationListenerStub listener) throws RemoteException
		{
		}

		public void setAdapterCreator(AdapterCreator creator) throws RemoteException
		{
		}

		public void initialize() throws RemoteException
		{
		}

		public void T2(String appId, IObjectWrapper context) throws RemoteException
		{
		}
	}

	public static synchronized MobileAdsSettingManager getInstance()
	{
		if (instance == null)
		{
			instance = new MobileAdsSettingManager();
		}
		return instance;
	}

	/**
	 * The version of this stand-in.
	 */
	public String getVersionString()
	{
		return "1.0.1";
	}

	public InitializationStatus getInitializationStatus()
	{
		// Gives null before start-up rather than throwing, as the SDK does when it was never
		// initialized.
		return this.initializationStatus;
	}

	public void ensureClient(Context context)
	{
		if (this.client == null)
		{
			this.client = new SettingsClient();
		}
	}
}
