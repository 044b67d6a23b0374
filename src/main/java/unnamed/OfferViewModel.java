/*
 * Turns one special offer plus the campaign's early-access flags into the display strings and
 * flags an offer row needs, all computed once in the constructor.
 */
package unnamed;

import android.text.TextUtils;

import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOffer;

public final class OfferViewModel {
    public SpecialOffer offer;
    public boolean highlighted;
    public boolean earlyAccessDatesPresent;
    public boolean duringEarlyAccess;
    public String departureLabel;
    public String arrivalLabel;
    public String via;
    public String travelPeriod;
    public String saleEnds;
    public String price;
    public boolean clubAvailable;
    public String clubPrice;
    public boolean business;

    public OfferViewModel(SpecialOffer offer, boolean highlighted, boolean earlyAccessDatesPresent, boolean duringEarlyAccess) {
        this.offer = offer;
        this.highlighted = highlighted;
        this.earlyAccessDatesPresent = earlyAccessDatesPresent;
        this.duringEarlyAccess = duringEarlyAccess;
        // The arrival label is a translation looked up by station code with a fixed prefix, while
        // the departure label below fills that translated station into a template.
        arrivalLabel = CultureManager.lookupTranslation("BFAIR-" + offer.getArrivalStation());
        departureLabel = CultureManager.formatTranslation("SSO-AirportTo", "BFAIR-" + offer.getDepartureStation());
        via = offer.getVia();
        travelPeriod = offer.getTravelPeriodTextLabel();
        if (travelPeriod != null && !travelPeriod.isEmpty()) {
            // Strips the line-break markup so the period reads on one line; null or empty text is
            // kept as it is.
            travelPeriod = travelPeriod.replace("<br/>", "");
        }
        saleEnds = offer.getSaleEndsLabel();
        price = PriceFormatter.formatPrice(offer.getPrice(), offer.getCurrency());
        // A null availability leaves clubAvailable at its default false.
        if (offer.getClubJetstarPriceAvailable() != null) {
            clubAvailable = offer.getClubJetstarPriceAvailable();
        }
        if (!TextUtils.isEmpty(offer.getClubJetstarPrice())) {
            // The club price arrives as text and is parsed to float before formatting; null or
            // empty text leaves clubPrice null, and non-numeric text makes parseFloat throw.
            clubPrice = PriceFormatter.formatPrice(Float.parseFloat(offer.getClubJetstarPrice()), offer.getCurrency());
        }
        business = "Business".equalsIgnoreCase(offer.getFareType());
    }
}
