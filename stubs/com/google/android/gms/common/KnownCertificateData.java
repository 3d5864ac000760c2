/*
 * Stand-in for the Play services' known signing certificates: two made from this stand-in's own
 * placeholder bytes, which are no real certificate.
 */
package com.google.android.gms.common;

import certificates.CertificateArray;
import certificates.CertificateBytes;
import certificates.LazyCertificate;

public final class KnownCertificateData
{
	public static final String A = "placeholder certificate A of the stand-in, no real certificate";

	public static final LazyCertificate first = new LazyCertificate(CertificateBytes.toLatin1Bytes(A.substring(0, 25)))
	{
		@Override // certificates.LazyCertificate
		public byte[] computeBytes()
		{
			return CertificateBytes.toLatin1Bytes(A);
		}
	};

	public static final CertificateArray second = new CertificateArray(
			CertificateBytes.toLatin1Bytes("placeholder certificate B of the stand-in, no real certificate"));
}
