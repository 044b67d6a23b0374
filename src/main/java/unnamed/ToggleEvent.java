/*
 * Event whose single boolean value is final once constructed.
 */
package unnamed;

public final class ToggleEvent {
    public final boolean value;

    public ToggleEvent(final boolean val) {
        value = val;
    }
}
