/*
 * Listens on a parent transition on behalf of one waiting node. When the parent reaches the chosen
 * state (0 start, 1 end), the matching parent link is removed. When the node has no parents left,
 * its transition begins and joins set.readyTransitions.
 */
package unnamed;

final class TransitionStepListener implements TransitionListener
{
    private TransitionSet set;
    private TransitionNodeState node;
    private int targetState;

    public TransitionStepListener(TransitionSet container,
                                  TransitionNodeState animationNode, int animationState)
    {
        set = container;
        node = animationNode;
        targetState = animationState;
    }

    @Override
    public final void onTransitionEnd(final Transition transition)
    {
        if (targetState == 1)
            advance(transition);
    }

    @Override
    public final void onTransitionStart(final Transition transition)
    {
        if (targetState == 0)
            advance(transition);
    }

    private void advance(final Transition transition)
    {
        if (set.canceled)
            return;

        TransitionLink nodeTransition = null;

        for (int i = 0, entryCount = node.parents.size(); i < entryCount; ++i)
        {
            final TransitionLink link = node.parents.get(i);

            if (link.state == targetState && link.node.transition == transition)
            {
                nodeTransition = link;
                // Detaches at once, so this listener won't fire again for the same transition.
                transition.removeListener(this);
                break;
            }
        }

        node.parents.remove(nodeTransition);

        // For example, take a node with start links to A and B: A starting leaves one link, and B
        // starting empties the list and begins the node.
        if (node.parents.size() == 0)
        {
            node.transition.begin();
            set.readyTransitions.add(node.transition);
        }
    }
}
