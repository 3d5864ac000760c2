/*
 * Stand-in for the ads SDK's start-up status. Part of the ads stand-in, which fetches no ads.
 */
package initialization;

public interface InitializationStatus
{
}
