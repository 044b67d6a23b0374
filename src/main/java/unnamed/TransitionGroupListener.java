/*
 * Tracks when a group of transitions has finished. Each time a member ends, this listener detaches
 * from it, drops it from set.readyTransitions and marks its node in state as done. Once every node
 * in state.pendingNodes is done and set is not canceled, it sends onTransitionEnd(state) to set's
 * listeners and then calls state.removePendingTransitions.
 */
package unnamed;

import java.util.ArrayList;

final class TransitionGroupListener implements TransitionListener
{
    private TransitionSet state;
    final TransitionSet set;

    TransitionGroupListener(TransitionSet transitionTargetContainer, TransitionSet targetState)
    {
        set = transitionTargetContainer;
        state = targetState;
    }

    @Override
    public final void onTransitionEnd(Transition transitionBase)
    {
        transitionBase.removeListener(this);
        set.readyTransitions.remove(transitionBase);

        TransitionNodeState nextTransitionState = state.nodes.get(transitionBase);
        // The ended transition must have a node in state.nodes, or this line throws
        // NullPointerException.
        nextTransitionState.done = true;

        if (set.canceled)
            return;

        ArrayList<TransitionNodeState> entryNodes = state.pendingNodes;
        int entryCount = entryNodes.size();
        boolean doneAnimating = true;

        for (int i = 0; i < entryCount; ++i)
        {
            TransitionNodeState entryState = entryNodes.get(i);

            if (!entryState.done)
            {
                doneAnimating = false;
                break;
            }
        }

        if (doneAnimating)
        {
            if (set.listeners != null)
            {
                // Looping over a clone keeps this loop unchanged if a listener adds or removes
                // listeners during its callback.
                ArrayList<TransitionListener> clonedListeners = (ArrayList<TransitionListener>)set.listeners.clone();
                entryCount = clonedListeners.size();

                for (int i = 0; i < entryCount; ++i)
                    clonedListeners.get(i).onTransitionEnd(state);
            }

            state.removePendingTransitions();
        }
    }

    @Override
    public final void onTransitionStart(Transition transitionBase)
    {

    }
}
