/*
 * Receives an offer count as an int; SpecialOffersListener extends this interface.
 */
package unnamed;

public interface OffersCallback {
    void onOffersCount(int count);
}
