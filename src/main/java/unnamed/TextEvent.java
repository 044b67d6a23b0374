/*
 * Immutable event carrying one text string given at construction.
 */
package unnamed;

public final class TextEvent {
    public final String text;

    public TextEvent(final String text) {
        super();
        this.text = text;
    }
}
