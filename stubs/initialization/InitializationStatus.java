/*
 * Stand-in for the ads SDK's start-up status.
 */
package initialization;

public interface InitializationStatus
{
}
