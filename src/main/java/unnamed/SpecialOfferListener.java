/*
 * Click callbacks from offer cells and view-all tiles.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOffer;

public interface SpecialOfferListener {
    void onOfferSelected(SpecialOffer offer);

    void onViewAllClicked();
}
