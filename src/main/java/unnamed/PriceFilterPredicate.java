/*
 * RxJava predicate that keeps an offer whose price is at most the integer limit; with limit 300, a
 * 300.0 offer passes and 300.5 does not.
 */
package unnamed;

import io.reactivex.functions.Predicate;

import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOffer;

public final class PriceFilterPredicate implements Predicate<SpecialOffer> {
    final SpecialOffersPresenter2 presenter;
    final int maxPrice;

    public PriceFilterPredicate(SpecialOffersPresenter2 presenter, int maxPrice) {
        this.presenter = presenter;
        this.maxPrice = maxPrice;
    }

    @Override
    public final boolean test(SpecialOffer offer) {
        return offer.getPrice() <= ((double) maxPrice);
    }
}
