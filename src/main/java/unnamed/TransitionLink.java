/*
 * One dependency edge: the node to watch and the trigger, 0 for its start or 1 for its end.
 */
package unnamed;

final class TransitionLink
{
    public TransitionNodeState node;
    public int state;

    public TransitionLink(TransitionNodeState transitionTarget, int linkState)
    {
        node = transitionTarget;
        state = linkState;
    }
}
