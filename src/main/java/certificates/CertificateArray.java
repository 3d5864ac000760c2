/*
 * Holds a full certificate byte array and hashes only its first 25 bytes through the base class; a
 * shorter array is zero-padded to 25 by copyOfRange.
 */
package certificates;

import java.util.Arrays;

public final class CertificateArray extends CertificateBytes
{
	public final byte[] bytes;

	public CertificateArray(byte[] bytes)
	{
		super(Arrays.copyOfRange(bytes, 0, 25));
		this.bytes = bytes;
	}

	@Override // certificates.CertificateBytes
	public final byte[] getBytes()
	{
		return this.bytes;
	}
}
