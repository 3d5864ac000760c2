/*
 * Stand-in for the Play services' certificate data interface, whose calls may cross processes.
 */
package certdata;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CertData
{
	int getHash() throws RemoteException;

	IObjectWrapper getWrappedBytes() throws RemoteException;
}
