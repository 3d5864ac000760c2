/*
 * Stand-in for the ads SDK's mediation adapter creator: it creates none. Part of the ads stand-in, which fetches no ads.
 */
package adsinternal;

public class AdapterCreator
{
}
