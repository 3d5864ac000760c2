/*
 * Receives the start, per-frame fraction and finish of an animation.
 */
package animation;

public interface AnimationCallback
{
	void onFinish();

	void onStart();

	void onUpdate(float animatedFraction);
}
