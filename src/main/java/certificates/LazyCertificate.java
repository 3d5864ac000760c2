/*
 * Builds certificate bytes on demand and keeps them only through a weak reference, computing them
 * again after the garbage collector clears it.
 */
package certificates;

import java.lang.ref.WeakReference;

public abstract class LazyCertificate extends CertificateBytes
{
	public static final WeakReference<byte[]> emptyRef = new WeakReference<>(null);
	public WeakReference<byte[]> cache = emptyRef;

	public LazyCertificate(byte[] bytes)
	{
		super(bytes);
	}

	public abstract byte[] computeBytes();

	@Override // certificates.CertificateBytes
	public final byte[] getBytes()
	{
		// Locking keeps two threads from computing and caching the bytes at once.
		synchronized (this)
		{
			byte[] bytes = this.cache.get();
			if (bytes == null)
			{
				bytes = computeBytes();
				this.cache = new WeakReference<>(bytes);
			}
			return bytes;
		}
	}
}
