/*
 * Abstract base for steps that keep an optional listener list. begin is an empty hook that
 * TransitionStepListener calls once a step's dependencies are met. clone goes through copyState.
 */
package unnamed;

import java.util.ArrayList;

public abstract class Transition implements Cloneable
{
    /**
     * Stays null until the first listener is added, and returns to null when the last one is
     * removed.
     */
    ArrayList<TransitionListener> listeners = null;

    public void begin()
    {

    }

    public abstract Transition setDuration(final long durationInMs);

    @Override
    public Object clone()
    {
        return copyState();
    }

    public final void addListener(final TransitionListener listener)
    {
        if (listeners == null)
            listeners = new ArrayList<TransitionListener>();

        listeners.add(listener);
    }

    public final void removeListener(final TransitionListener listener)
    {
        if (listeners == null)
            return;

        listeners.remove(listener);

        if (listeners.size() == 0)
            listeners = null;
    }

    public Transition copyState()
    {
        try
        {
            Transition result = (Transition)super.clone();

            if (listeners != null)
            {
                // The copy gets its own list holding the same listener objects, so adding or
                // removing listeners on one copy leaves the other alone.
                final ArrayList<TransitionListener> oldListeners = listeners;

                result.listeners = new ArrayList<TransitionListener>();

                final int listenerCount = oldListeners.size();

                for (int i = 0; i < listenerCount; ++i)
                    result.listeners.add(oldListeners.get(i));
            }

            return result;
        }

        catch (CloneNotSupportedException ex)
        {
            // Cannot occur, since the class implements Cloneable.
            throw new AssertionError();
        }
    }
}
