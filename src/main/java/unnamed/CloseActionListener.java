package unnamed;

/**
 * Receives the toolbar action of the hosting activity.
 */
public interface CloseActionListener {
    void onCloseAction();
}
