package unnamed;

/**
 * Open and close hooks for an item.
 */
public interface Lifecycle {

    /**
     * Called to open the item.
     */
    void onOpen();

    /**
     * Called to close the item.
     */
    void onClose();
}
