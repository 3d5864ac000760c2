/*
 * Checks under Robolectric that certificates compare by their full bytes whether held directly or
 * computed lazily, that a lazy certificate computes its bytes once and again after its cache is
 * cleared, and that the known certificates are found by content. It also checks that StatusCreator
 * reads a hand-built parcel object. The header and close helpers write each length-prefixed part
 * in place: header writes a size placeholder, and close patches it once the body is written.
 */
package certificates;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import certdata.CertData;
import com.google.android.gms.dynamic.IObjectWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CertificatesTest
{
	static final byte[] BYTES = CertificateBytes.toLatin1Bytes("a certificate of thirty-two bytes");

	static int calls;

	/**
	 * Builds a lazy certificate from the first prefix bytes of BYTES whose full bytes come only
	 * from computeBytes, which counts each call in calls; the tests expect 25 to be accepted and
	 * 24 to be rejected.
	 */
	static LazyCertificate lazy(int prefix)
	{
		return new LazyCertificate(Arrays.copyOf(BYTES, prefix))
		{
			@Override // certificates.LazyCertificate
			public byte[] computeBytes()
			{
				calls++;
				return BYTES.clone();
			}
		};
	}

	@Test
	public void certificatesCompareByTheirBytes()
	{
		CertificateArray one = new CertificateArray(BYTES.clone());
		assertEquals(one, new CertificateArray(BYTES.clone()));
		// A lazy certificate holding only a prefix equals and hashes like a plain one with the
		// same full bytes, so the comparison uses the computed bytes.
		assertEquals(one, lazy(25));
		assertEquals(one.hashCode(), lazy(25).hashCode());
		byte[] other = BYTES.clone();
		// Changing a single byte, at index 30, must break equality.
		other[30]++;
		assertNotEquals(one, new CertificateArray(other));
		// Its hash matches, but its bytes can't be fetched; equals is expected to answer false
		// rather than throw.
		CertData failing = new CertData()
		{
			@Override // certdata.CertData
			public int getHash()
			{
				return one.hash;
			}

			@Override // certdata.CertData
			public IObjectWrapper getWrappedBytes() throws RemoteException
			{
				throw new RemoteException();
			}
		};
		assertFalse(one.equals(failing));
		assertThrows(IllegalArgumentException.class, () -> lazy(24));
	}

	@Test
	public void lazyCertificateComputesItsBytesWhenAskedAndAfterTheCacheIsCleared()
	{
		calls = 0;
		LazyCertificate certificate = lazy(25);
		byte[] bytes = certificate.getBytes();
		// assertEquals on arrays compares references, so this checks that the second call returns
		// the same cached array.
		assertEquals(bytes, certificate.getBytes());
		assertEquals(1, calls);
		// After the cache is cleared, the next call must run computeBytes again and give equal
		// content.
		certificate.cache.clear();
		assertTrue(Arrays.equals(BYTES, certificate.getBytes()));
		assertEquals(2, calls);
	}

	@Test
	public void knownCertificatesAreFoundByTheirBytes()
	{
		List<CertificateBytes> known = Arrays.asList(KnownCertificates.knownCertificates);
		// Each array is a clone, so the certificates are found by content and not by identity.
		assertTrue(known.contains(new CertificateArray(KnownCertificates.knownCertificates[0].getBytes().clone())));
		assertTrue(known.contains(new CertificateArray(KnownCertificates.knownCertificates[1].getBytes().clone())));
		assertFalse(known.contains(new CertificateArray(BYTES)));
	}

	// Writes a header with the long size form and returns where its size goes.
	static int header(Parcel parcel, int id)
	{
		// With the upper 16 bits all set, the size is not in this int but in the next one, written
		// as 0 until close patches it.
		parcel.writeInt(0xFFFF0000 | id);
		parcel.writeInt(0);
		return parcel.dataPosition() - 4;
	}

	static void close(Parcel parcel, int sizeAt)
	{
		int end = parcel.dataPosition();
		parcel.setDataPosition(sizeAt);
		// The stored size counts only the bytes after the size int: for example, a size at 4 and
		// an end at 20 store 12.
		parcel.writeInt(end - sizeAt - 4);
		parcel.setDataPosition(end);
	}

	@Test
	public void statusIsReadInAnyOrderSkippingUnknownFieldsAndNotPastTheEnd()
	{
		Parcel parcel = Parcel.obtain();
		int object = header(parcel, 0);
		int message = header(parcel, 4);
		parcel.writeString("done");
		close(parcel, message);
		// A short-form header keeps the size in its upper 16 bits: field 9 with 8 bytes, which the
		// reader is expected to skip.
		parcel.writeInt((8 << 16) | 9);
		parcel.writeLong(99);
		// Field 2, four bytes, follows field 4, so the fields are read regardless of their order.
		parcel.writeInt((4 << 16) | 2);
		parcel.writeInt(7);
		close(parcel, object);
		parcel.setDataPosition(0);
		Status status = (Status) new StatusCreator().createFromParcel(parcel);
		// No field supplies the version, so it keeps 0.
		assertEquals(0, status.versionCode);
		assertEquals(7, status.statusCode);
		assertNull(status.pendingIntent);
		assertEquals("done", status.statusMessage);
		// Empties the parcel to build a second object whose declared size ends right after a field
		// header that claims 4 bytes.
		parcel.setDataSize(0);
		object = header(parcel, 0);
		parcel.writeInt((4 << 16) | 2);
		close(parcel, object);
		// The field's int lies past the object's end, so reading it must fail with
		// BadParcelableException.
		parcel.writeInt(7);
		parcel.setDataPosition(0);
		assertThrows(BadParcelableException.class, () -> new StatusCreator().createFromParcel(parcel));
		parcel.recycle();
	}
}
