/*
 * Stand-in for the Play services' argument check.
 */
package com.google.android.gms.common.internal;

public final class Preconditions
{
	public static void checkArgument(boolean expression)
	{
		if (!expression)
		{
			throw new IllegalArgumentException();
		}
	}
}
