/*
 * Immutable event carrying one enabled flag, fixed at construction.
 */
package unnamed;

public final class FlagChangedEvent {

    public final boolean enabled;

    public FlagChangedEvent(final boolean enabled) {
        this.enabled = enabled;
    }
}
