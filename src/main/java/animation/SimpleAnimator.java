package animation;

/**
 * An animator that reports to an AnimationCallback.
 */
public interface SimpleAnimator
{
}
