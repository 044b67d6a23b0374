package unnamed;

/**
 * Callbacks of the special-offers list rows (hero banner, filters, offers, no-results) to the
 * screen that shows them.
 */
public interface SpecialOffersListener extends OfferClickListener, NoResultsListener, OffersCallback {
    void onFromFilterTapped();

    void onToFilterTapped();

    void onFromFilterDismissed();

    void onToFilterDismissed();

    void onPriceFilterChanged(int maxPrice);

    void resetAirports();

    void scrollToOffers();

    void scrollToOfferPosition(int position);
}
