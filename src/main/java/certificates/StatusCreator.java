/*
 * Rebuilds a Status from a SafeParcel-encoded parcel by reading tagged fields until the end
 * position given by the object header.
 */
package certificates;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator
{
	@Override // android.os.Parcelable.Creator
	public final Object createFromParcel(Parcel parcel)
	{
		int end = SafeParcelReader.validateObjectHeader(parcel);
		int versionCode = 0;
		int statusCode = 0;
		String statusMessage = null;
		PendingIntent pendingIntent = null;
		while (parcel.dataPosition() < end)
		{
			int header = parcel.readInt();
			// The low 16 bits of the header are the field id: 1 is the version, 2 the status code,
			// 3 the pending intent and 4 the message. Other ids are skipped, and absent fields
			// stay 0 or null.
			switch ((char) header)
			{
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
					break;
				case 1:
					versionCode = SafeParcelReader.readInt(parcel, header);
					break;
				case 2:
					statusCode = SafeParcelReader.readInt(parcel, header);
					break;
				case 3:
					pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
					break;
				case 4:
					statusMessage = SafeParcelReader.createString(parcel, header);
					break;
			}
		}
		// Confirms that reading stopped exactly at the end position from the header.
		SafeParcelReader.ensureAtEnd(parcel, end);
		// The constructor takes the intent before the message, the reverse of their field ids.
		return new Status(versionCode, statusCode, pendingIntent, statusMessage);
	}

	@Override // android.os.Parcelable.Creator
	public final Object[] newArray(int size)
	{
		return new Status[size];
	}
}
