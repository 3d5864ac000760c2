/*
 * Base for certificate byte holders that can be compared with any CertData, local or behind a
 * binder. The constructor fixes a hash from a 25-byte array. equals first compares that hash, then
 * unwraps the other side's bytes and compares them in full with getBytes. hashCode and getHash
 * return the same stored value, so equal objects hash alike.
 */
package certificates;

import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import certdata.CertData;
import certdata.CertDataBinder;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public abstract class CertificateBytes extends CertDataBinder
{
	public final int hash;

	public CertificateBytes(byte[] bytes)
	{
		// Only the 25-byte certificate prefix is hashed
		com.google.android.gms.common.internal.Preconditions.checkArgument(bytes.length == 25);
		this.hash = Arrays.hashCode(bytes);
	}

	public static byte[] toLatin1Bytes(String string)
	{
		try
		{
			// ISO-8859-1 is a charset every Java platform must support, so the AssertionError
			// marks a case that should not arise.
			return string.getBytes("ISO-8859-1");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new AssertionError(e);
		}
	}

	@Override // certdata.CertData
	public final int getHash()
	{
		return this.hash;
	}

	@Override // certdata.CertData
	public final IObjectWrapper getWrappedBytes()
	{
		return new ObjectWrapper<>(getBytes());
	}

	public abstract byte[] getBytes();

	@Override // java.lang.Object
	public final boolean equals(Object obj)
	{
		if (obj != null && (obj instanceof CertData))
		{
			try
			{
				CertData other = (CertData) obj;
				if (other.getHash() != this.hash)
				{
					return false;
				}
				IObjectWrapper wrapper = other.getWrappedBytes();
				if (wrapper == null)
				{
					return false;
				}
				return Arrays.equals(getBytes(), (byte[]) ObjectWrapper.unwrap(wrapper));
			}
			catch (RemoteException e)
			{
				// A failed remote call is only logged, and the objects then count as unequal.
				Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
			}
		}
		return false;
	}

	@Override // java.lang.Object
	public final int hashCode()
	{
		return this.hash;
	}
}
