/*
 * Stand-in for the Play services' argument check.
 */
package com.google.android.gms.common.internal;

public final class d_2
{
	public static void a(boolean expression)
	{
		if (!expression)
		{
			throw new IllegalArgumentException();
		}
	}
}
