package unnamed;

/**
 * Listener used for callbacks from flip animation completion.
 */
public interface FlipCompleteListener {

    /**
     * Called after the tiles are swapped and the next face, if any, is loaded.
     */
    void onFlipComplete();

}
