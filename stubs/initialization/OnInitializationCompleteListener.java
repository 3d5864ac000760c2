/*
 * Stand-in for the ads SDK's start-up listener interface.
 */
package initialization;

public interface OnInitializationCompleteListener
{
	void onInitializationComplete(InitializationStatus status);
}
