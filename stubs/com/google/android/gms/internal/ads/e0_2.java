/*
 * Stand-in for the mobile ads SDK's settings manager, as MainActivity starts it. Part of the ads
 * stand-in, which fetches no ads and talks to no service.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

import adsinternal.AdapterCreator;
import adsinternal.InitializationListenerStub;
import dynamic.IObjectWrapper;
import initialization.InitializationStatus;
import initialization.OnInitializationCompleteListener;

public class e0_2
{
	public static e0_2 instance;
	// a: the listeners waiting, b: the lock, d: start-up begun, e: start-up done, f: the request
	// configuration, which holds no settings here.
	public final ArrayList<OnInitializationCompleteListener> a = new ArrayList<>();
	public final Object b = new Object();
	public SettingsClient c;
	public boolean d;
	public boolean e;
	public final Object f = new Object();
	public InitializationStatus g;

	// The settings client has no service to call.
	public static class SettingsClient
	{
		public void c1(InitializationListenerStub listener) throws RemoteException
		{
		}

		public void m1(AdapterCreator creator) throws RemoteException
		{
		}

		public void b() throws RemoteException
		{
		}

		public void T2(String appId, IObjectWrapper context) throws RemoteException
		{
		}
	}

	public static synchronized e0_2 a()
	{
		if (instance == null)
		{
			instance = new e0_2();
		}
		return instance;
	}

	/**
	 * The version of this stand-in.
	 */
	public String b()
	{
		return "1.0.1";
	}

	public InitializationStatus c()
	{
		return this.g;
	}

	public void d(Context context)
	{
		if (this.c == null)
		{
			this.c = new SettingsClient();
		}
	}
}
