/*
 * No-op TransitionListener; subclasses can override only onTransitionEnd, because
 * onTransitionStart is final.
 */
package unnamed;

public abstract class TransitionAdapter implements TransitionListener
{
    @Override
    public final void onTransitionStart(final Transition transition)
    {

    }

    @Override
    public void onTransitionEnd(Transition transition)
    {

    }
}
