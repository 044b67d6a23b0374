/*
 * Start and end callbacks implemented by the group, step and adapter listeners.
 */
package unnamed;

public interface TransitionListener
{
    void onTransitionStart(final Transition transition);
    void onTransitionEnd(final Transition transition);
}
