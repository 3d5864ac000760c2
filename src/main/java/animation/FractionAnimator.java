/*
 * Drives a ValueAnimator from 0 to 1 and relays its lifecycle to one replaceable
 * AnimationCallback. The constructor registers this object as both the listener and the update
 * listener, so start, each frame and end reach onStart, onUpdate and onFinish in that order, while
 * repeats relay nothing. The callback field starts as a no-op, so the forwarding methods need no
 * null check, and a caller may assign its own callback at any time before starting the animator.
 */
package animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.Interpolator;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class FractionAnimator implements SimpleAnimator, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener
{
	public ValueAnimator animator;
	public AnimationCallback callback = new AnimationCallback()
	{
		@Override // animation.AnimationCallback
		public void onFinish()
		{
		}

		@Override // animation.AnimationCallback
		public void onStart()
		{
		}

		@Override // animation.AnimationCallback
		public void onUpdate(float f)
		{
		}
	};

	public FractionAnimator(Interpolator interpolator)
	{
		this.animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
		this.animator.addListener(this);
		this.animator.addUpdateListener(this);
		this.animator.setInterpolator(interpolator);
	}

	@Override // android.animation.Animator.AnimatorListener
	public void onAnimationCancel(Animator animator)
	{
		// The platform follows a cancel with an end, which reports the finish once.
	}

	@Override // android.animation.Animator.AnimatorListener
	public void onAnimationEnd(Animator animator)
	{
		this.callback.onFinish();
	}

	@Override // android.animation.Animator.AnimatorListener
	public void onAnimationRepeat(Animator animator)
	{
	}

	@Override // android.animation.Animator.AnimatorListener
	public void onAnimationStart(Animator animator)
	{
		this.callback.onStart();
	}

	@Override // android.animation.ValueAnimator.AnimatorUpdateListener
	public void onAnimationUpdate(ValueAnimator valueAnimator)
	{
		// The fraction is read from the animator on each frame, so it follows the interpolator
		// given to the constructor.
		this.callback.onUpdate(valueAnimator.getAnimatedFraction());
	}
}
