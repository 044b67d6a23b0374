package unnamed;

/**
 * Sticky event carrying a native action to run on the current screen.
 */
public final class NativeActionEvent {
    public final UrlAction callback;

    public NativeActionEvent(UrlAction callback) {
        this.callback = callback;
    }
}
