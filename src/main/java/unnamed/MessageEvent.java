package unnamed;

/**
 * Event carrying a message
 */
public final class MessageEvent {
    public final String message;

    /**
     * Carries a single message reference fixed at construction.
     */
    public MessageEvent(final String message) {
        this.message = message;
    }
}
