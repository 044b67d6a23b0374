/*
 * Told which special offer was tapped; SpecialOffersListener extends this interface.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOffer;

public interface OfferClickListener {
    void onOfferClicked(SpecialOffer offer);
}
