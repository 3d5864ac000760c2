/*
 * Lists the two certificate byte holders defined in KnownCertificateData.
 */
package certificates;

public final class KnownCertificates
{
	public static final CertificateBytes[] knownCertificates = {com.google.android.gms.common.KnownCertificateData.first,
			com.google.android.gms.common.KnownCertificateData.second};
}
