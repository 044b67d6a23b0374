/*
 * Immutable event carrying one boolean value set at construction.
 */
package unnamed;

public final class SelectionEvent {
    public final boolean value;

    public SelectionEvent(final boolean val) {
        value = val;
    }
}
