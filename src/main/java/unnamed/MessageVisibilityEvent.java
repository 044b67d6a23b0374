/*
 * Immutable event pairing a message string with whether it should be visible.
 */
package unnamed;

public final class MessageVisibilityEvent {
    public final boolean visible;
    public final String message;

    public MessageVisibilityEvent(final String message, final boolean visible) {
        this.message = message;
        this.visible = visible;
    }
}
