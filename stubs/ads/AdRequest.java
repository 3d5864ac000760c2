/*
 * Stand-in for the ads SDK's ad request. Part of the ads stand-in, which fetches no ads.
 */
package ads;

public class AdRequest
{
	public static class Builder
	{
	}

	public AdRequest(Builder builder)
	{
	}
}
