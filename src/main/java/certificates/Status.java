/*
 * Holds the four values that StatusCreator reads from a parcel, fixed once built; the constructor
 * checks nothing, so the pending intent and the message may be null.
 */
package certificates;

import android.app.PendingIntent;

/**
 * The values that StatusCreator reads from a parcel.
 */
public final class Status
{
	public final int versionCode;
	public final int statusCode;
	public final PendingIntent pendingIntent;
	public final String statusMessage;

	public Status(int versionCode, int statusCode, PendingIntent pendingIntent, String statusMessage)
	{
		this.versionCode = versionCode;
		this.statusCode = statusCode;
		this.pendingIntent = pendingIntent;
		this.statusMessage = statusMessage;
	}
}
