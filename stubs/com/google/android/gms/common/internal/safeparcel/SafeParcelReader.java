/*
 * Stand-in for the Play services' safe parcel reader. An object starts with a header, and each of its
 * fields with one: the id in the low 16 bits and the size in the high 16 bits, or 0xFFFF there and the
 * size in the next int.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelReader
{
	public static int readSize(Parcel parcel, int header)
	{
		int size = header >>> 16;
		return size == 0xFFFF ? parcel.readInt() : size;
	}

	/**
	 * Reads the object's header and returns the offset where the object ends.
	 */
	public static int validateObjectHeader(Parcel parcel)
	{
		// The id half of the header goes unchecked here, unlike Play services, which throws for a
		// header that is not an object's.
		int size = readSize(parcel, parcel.readInt());
		int start = parcel.dataPosition();
		if (size < 0 || start + size > parcel.dataSize())
		{
			throw new BadParcelableException("Object of " + size + " bytes at " + start + " runs past the parcel");
		}
		return start + size;
	}

	public static void skipUnknownField(Parcel parcel, int header)
	{
		int size = readSize(parcel, header);
		parcel.setDataPosition(parcel.dataPosition() + size);
	}

	public static int readInt(Parcel parcel, int header)
	{
		int size = readSize(parcel, header);
		if (size != 4)
		{
			throw new BadParcelableException("Int field of " + size + " bytes");
		}
		return parcel.readInt();
	}

	public static String createString(Parcel parcel, int header)
	{
		int size = readSize(parcel, header);
		int start = parcel.dataPosition();
		if (size == 0)
		{
			return null;
		}
		String value = parcel.readString();
		parcel.setDataPosition(start + size);
		return value;
	}

	public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator)
	{
		int size = readSize(parcel, header);
		int start = parcel.dataPosition();
		if (size == 0)
		{
			return null;
		}
		T value = creator.createFromParcel(parcel);
		parcel.setDataPosition(start + size);
		return value;
	}

	public static void ensureAtEnd(Parcel parcel, int end)
	{
		if (parcel.dataPosition() != end)
		{
			throw new BadParcelableException("Read to " + parcel.dataPosition() + ", but the object ends at " + end);
		}
	}
}
