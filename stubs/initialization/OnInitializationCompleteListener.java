/*
 * Stand-in for the ads SDK's start-up listener interface. Part of the ads stand-in, which fetches no ads.
 */
package initialization;

public interface OnInitializationCompleteListener
{
	void onInitializationComplete(InitializationStatus status);
}
