/*
 * Hide-animation listener for FloatingActionButtonImpl. At the start the view is made visible; at
 * the end animState returns to 0 and, unless the animation was cancelled, the view is hidden.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class HideAnimatorListener extends AnimatorListenerAdapter
{
	private boolean cancelled;
	final FloatingActionButtonImpl impl;
	final boolean userInitiated;
	final VisibilityCallback callback;

	public HideAnimatorListener(FloatingActionButtonImpl impl, VisibilityCallback callback)
	{
		this.impl = impl;
		this.userInitiated = false;
		this.callback = callback;
	}

	@Override
	public void onAnimationCancel(Animator animator)
	{
		this.cancelled = true;
	}

	@Override
	public void onAnimationEnd(Animator animator)
	{
		this.impl.animState = 0;
		// userInitiated is always false here, so the value passed is 4, View.INVISIBLE, rather
		// than 8, View.GONE.
		if (!this.cancelled)
			this.impl.view.setInternalVisibility(this.userInitiated ? 8 : 4, this.userInitiated);
	}

	@Override
	public void onAnimationStart(Animator animator)
	{
		this.impl.view.setInternalVisibility(0, this.userInitiated);
		this.cancelled = false;
	}
}
