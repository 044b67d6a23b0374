/*
 * Lets the presenter drive the home screen through generic show and hide calls, while implementers
 * supply the section-level callbacks. Most default methods map one presenter command onto one of
 * those callbacks.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.specialoffer.CampaignBanner;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOffer;

import java.util.List;

/**
 * The home screen as its content presenter sees it. The presenter's show/hide calls are passed
 * on to the home screen's sections (offers list, hero offer, campaign banner, default view).
 */
public interface HomeContentListener {
    void onOffersLoaded(List<SpecialOffer> offers);

    void onOffersEmpty();

    void onHeroOffer(SpecialOffer offer);

    void hideHeroOffer();

    void showDefaultView();

    void hideDefaultView();

    void loadPopularDestinations();

    void hidePopularDestinations();

    void onCampaignBanner(CampaignBanner banner);

    void hideCampaignBanner();

    default void showOffers(List<SpecialOffer> offers) {
        onOffersLoaded(offers);
    }

    /**
     * Loaded offers replace the default view and then start the popular destinations load, in that
     * order.
     */
    default void showOffersLoaded() {
        hideDefaultView();
        loadPopularDestinations();
    }

    default void hideOffers() {
        onOffersEmpty();
    }

    default void showNoOffers() {
        showDefaultView();
    }

    default void showSelectedOffer(SpecialOffer offer) {
        onHeroOffer(offer);
    }

    default void clearSelection() {
        hideHeroOffer();
    }

    /**
     * A null banner hides the campaign banner instead of passing null to onCampaignBanner.
     */
    default void showBanner(CampaignBanner banner) {
        if (banner == null) {
            hideCampaignBanner();
        } else {
            onCampaignBanner(banner);
        }
    }

    default void showContent() {
        hideDefaultView();
    }

    /**
     * The progress calls do nothing unless an implementer overrides them.
     */
    default void showProgress() {
    }

    default void hideProgress() {
    }
}
