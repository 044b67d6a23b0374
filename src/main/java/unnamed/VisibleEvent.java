/*
 * Immutable event whose enabled flag defaults to true when no argument is given.
 */
package unnamed;

public final class VisibleEvent {
    public final boolean enabled;

    public VisibleEvent() {
        this.enabled = true;
    }

    public VisibleEvent(final boolean enabled) {
        this.enabled = enabled;
    }
}
