/*
 * Told, with no arguments, that the offers have changed.
 */
package unnamed;

public interface OffersChangeListener {
    void notifyOffersChanged();
}
