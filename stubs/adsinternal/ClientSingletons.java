/*
 * Stand-in for the ads SDK's shared objects: the flag store.
 */
package adsinternal;

public class ClientSingletons
{
	public static final ClientSingletons instance = new ClientSingletons();
	public final Flags flags = new Flags();

	public static class Flags
	{
		public <T> T get(Flag<T> flag)
		{
			return flag.value;
		}
	}
}
