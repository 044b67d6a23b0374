/*
 * Callbacks a no-results row sends to its host screen; SpecialOffersListener extends it.
 */
package unnamed;

public interface NoResultsListener {
    void changeOrigin();

    void changeDestination();

    void showAllOffers();
}
