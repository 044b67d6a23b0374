package unnamed;

/**
 * Receives the toolbar action of the hosting activity.
 */
public interface AddActionListener {
    void onAddAction();
}
