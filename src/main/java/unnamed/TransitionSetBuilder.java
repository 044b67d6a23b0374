/*
 * Builds the dependency graph of a TransitionSet around one transition. The constructor finds or
 * registers that transition's node, and addDependency makes other transitions wait on it.
 */
package unnamed;

public final class TransitionSetBuilder
{
    final TransitionSet set;
    private TransitionNodeState node;

    TransitionSetBuilder(TransitionSet transitionSet, Transition transition)
    {
        set = transitionSet;
        node = transitionSet.nodes.get(transition);

        if (node == null)
        {
            node = new TransitionNodeState(transition);
            transitionSet.nodes.put(transition, node);
            // Registering in both the map and the list keeps one node per transition.
            transitionSet.nodeList.add(node);
        }
    }

    public final TransitionSetBuilder addDependency(Transition transition)
    {
        TransitionNodeState addedEntry = set.nodes.get(transition);

        if (addedEntry == null)
        {
            addedEntry = new TransitionNodeState(transition);
            set.nodes.put(transition, addedEntry);
            set.nodeList.add(addedEntry);
        }

        // State 0 lets the added transition begin once this builder's transition starts, as
        // TransitionStepListener checks; returning this allows chained calls.
        addedEntry.addParent(new TransitionLink(node, 0));
        return this;
    }
}
