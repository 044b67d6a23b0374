package unnamed;

/**
 * Asks the host to show or hide the loading dialog with the given message key.
 */
public final class LoadingEvent {
    public final String messageKey;
    public final boolean show;

    public LoadingEvent(String messageKey, boolean show) {
        this.messageKey = messageKey;
        this.show = show;
    }
}
