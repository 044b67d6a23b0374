/*
 * Event whose shown flag is always false, as set by its only constructor.
 */
package unnamed;

public final class NotShownEvent {
    public final boolean shown;

    public NotShownEvent() {
        shown = false;
    }
}
