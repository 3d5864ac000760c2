/*
 * Stand-in for the Play services' object wrapper: it holds one value, and unwrap gives it back.
 */
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> implements IObjectWrapper
{
	public final T value;

	public ObjectWrapper(T value)
	{
		this.value = value;
	}

	public static Object unwrap(IObjectWrapper wrapper)
	{
		return ((ObjectWrapper<?>) wrapper).value;
	}
}
