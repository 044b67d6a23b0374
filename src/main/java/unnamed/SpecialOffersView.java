/*
 * Contract the offers presenter drives: loading state, campaign header, offer list, empty state,
 * and the price filter's labels and range.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.specialoffer.Campaign;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOffer;

import java.util.List;

public interface SpecialOffersView {
    void hideLoading();

    void resetContent();

    void showCampaign(Campaign campaign, String title);

    void showEmptyState();

    void showLoading();

    void showOffers(List<SpecialOffer> offers);

    void showPriceLabel(int index, String label);

    void showPriceLabels(String minLabel, String maxLabel);

    void showPriceRange(PriceRange priceRange);
}
