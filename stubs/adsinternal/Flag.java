/*
 * Stand-in for one of the ads SDK's flags, with its value.
 */
package adsinternal;

public class Flag<T>
{
	public final T value;

	public Flag(T value)
	{
		this.value = value;
	}
}
