/*
 * Stand-in for the ads SDK's mediation adapter creator: it creates none.
 */
package adsinternal;

public class AdapterCreator
{
}
