/*
 * Event carrying one checked flag, which stays mutable after construction.
 */
package unnamed;

public final class FlagEvent {
    public boolean checked;

    public FlagEvent(final boolean checked) {
        super();
        this.checked = checked;
    }
}
