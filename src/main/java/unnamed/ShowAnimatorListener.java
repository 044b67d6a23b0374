/*
 * Show-animation listener for FloatingActionButtonImpl. At the start the view is made visible with
 * userInitiated always false, and at the end animState returns to 0; cancellation is not tracked.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ShowAnimatorListener extends AnimatorListenerAdapter
{
	final FloatingActionButtonImpl impl;
	final boolean userInitiated;
	final VisibilityCallback callback;

	public ShowAnimatorListener(FloatingActionButtonImpl impl, VisibilityCallback callback)
	{
		this.impl = impl;
		this.userInitiated = false;
		this.callback = callback;
	}

	@Override
	public void onAnimationEnd(Animator animator)
	{
		this.impl.animState = 0;
	}

	@Override
	public void onAnimationStart(Animator animator)
	{
		this.impl.view.setInternalVisibility(0, this.userInitiated);
	}
}
