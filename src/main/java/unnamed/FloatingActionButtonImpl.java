/*
 * Holds a floating action button's drawables, elevations, rotation and animation state, and plays
 * a 100 ms animator whenever the view's drawable state changes. The constructor registers four
 * state sets in priority order, each with its own animator and listener. onStateChanged picks the
 * first set the current state matches and swaps the running animator, and endCurrentAnimation
 * jumps that animator to its end. The show and hide listeners and RotationPreDrawListener update
 * animState, rotation and the drawables held here.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.StateSet;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;

public class FloatingActionButtonImpl
{
	static final Interpolator ANIM_INTERPOLATOR = AnimationInterpolators.DEFAULT_INTERPOLATOR;
	static final int[] PRESSED_ENABLED_STATE_SET =
	{
	    android.R.attr.state_pressed, android.R.attr.state_enabled
	};
	static final int[] FOCUSED_ENABLED_STATE_SET =
	{
	    android.R.attr.state_focused, android.R.attr.state_enabled
	};
	static final int[] ENABLED_STATE_SET =
	{
	    android.R.attr.state_enabled
	};
	static final int[] EMPTY_STATE_SET = new int[0];
	RotatingDrawable rotatingDrawable;
	public Drawable primaryDrawable;
	Drawable secondaryDrawable;
	public RotatingOverlayDrawable overlayDrawable;
	float elevation;
	float pressedElevation;
	public ViewTreeObserver.OnPreDrawListener preDrawListener;
	public int animState = 0;
	public final Rect paddingRect = new Rect();
	public final ActionButtonView view;
	public final ViewDelegate viewDelegate;
	private final StateAnimators stateAnimators;
	float rotation;

	public FloatingActionButtonImpl(ActionButtonView view, ViewDelegate viewDelegate)
	{
		this.view = view;
		this.viewDelegate = viewDelegate;
		this.stateAnimators = new StateAnimators();
		// Order matters because matching stops at the first hit. A pressed and enabled state also
		// matches the enabled-only set, and the empty set matches every state, so the empty set
		// must come last as the fallback.
		this.stateAnimators.addState(PRESSED_ENABLED_STATE_SET, createAnimator(new ViewportSpacing(this)));
		this.stateAnimators.addState(FOCUSED_ENABLED_STATE_SET, createAnimator(new ViewportSpacing(this)));
		this.stateAnimators.addState(ENABLED_STATE_SET, createAnimator(new HeightOverrideAdapter(this)));
		this.stateAnimators.addState(EMPTY_STATE_SET, createAnimator(new ZeroScaleListener(this)));
		// Starting from the view's current rotation lets RotationPreDrawListener react only to
		// later changes.
		this.rotation = this.view.getRotation();
	}

	private static ValueAnimator createAnimator(StateAnimatorListener listener)
	{
		ValueAnimator animator = new ValueAnimator();
		animator.setInterpolator(ANIM_INTERPOLATOR);
		animator.setDuration(100L);
		// The same listener receives both lifecycle and per-frame update callbacks while the value
		// runs from 0 to 1.
		animator.addListener(listener);
		animator.addUpdateListener(listener);
		animator.setFloatValues(0.0F, 1.0F);
		return animator;
	}

	public boolean shouldAnimateVisibility()
	{
		return true;
	}

	public final boolean isReadyToAnimate()
	{
		return ViewUtils2.isLaidOut(this.view) && 
		!this.view.isInEditMode();
	}

	public void getPadding(Rect rect)
	{
		this.rotatingDrawable.getPadding(rect);
	}

	/**
	 * Starts the animator of the first registered state set matching the given state,
	 * cancelling the running one when the match changes.
	 */
	public void onStateChanged(int[] state)
	{
		StateAnimators animators = this.stateAnimators;
		int size = animators.entries.size();
		StateAnimatorEntry match = null;
		for (int i = 0; i < size; i++)
		{
			StateAnimatorEntry entry = animators.entries.get(i);
			if (StateSet.stateSetMatches(entry.specs, state))
			{
				match = entry;
				break;
			}
		}
		// Repeating the same match leaves the running animator alone; when nothing matches, no
		// animator is started.
		if (match != animators.lastMatch)
		{
			if (animators.lastMatch != null && animators.runningAnimator != null)
			{
				animators.runningAnimator.cancel();
				animators.runningAnimator = null;
			}
			animators.lastMatch = match;
			if (match != null)
			{
				animators.runningAnimator = match.animator;
				animators.runningAnimator.start();
			}
		}
	}

	public void endCurrentAnimation()
	{
		StateAnimators animators = this.stateAnimators;
		if (animators.runningAnimator != null)
		{
			animators.runningAnimator.end();
			animators.runningAnimator = null;
		}
	}

	public void onPaddingChanged(Rect rect)
	{
	}
}
