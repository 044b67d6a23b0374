/*
 * Static converters that turn Jackson response objects into the app's offer and recent-search
 * models. convertBoxeverOfferCollection calls convertBoxeverNextBestOffer once per item. Both item
 * converters reach into the nested tracking object and keep only the viewed and clicked hrefs. The
 * recent-search converter also parses date strings into epoch milliseconds.
 */
package com.prinenor.jetstar.mobile.app.data.boxever.remote;

import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverNextBestOffer;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverOfferCollection;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverRecentSearch;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public class BoxeverDataConvertUtils {

    /**
     * The pattern has no zone part, so SimpleDateFormat uses the device's default time zone, and
     * the resulting milliseconds shift with that zone.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String ONE_WAY = "One-Way";
    private static final String RETURN = "Return";

    /**
     * Copies the scalar fields in constructor order. It requires tracking and its viewed and
     * clicked entries to be non-null, or this throws a NullPointerException.
     */
    public static BoxeverNextBestOffer convertBoxeverNextBestOffer(BoxeverOfferItemResponse boxeverOfferResponse) {
        return new BoxeverNextBestOffer(boxeverOfferResponse.productId, boxeverOfferResponse.description, boxeverOfferResponse.title,
            boxeverOfferResponse.action, boxeverOfferResponse.theme, boxeverOfferResponse.image, boxeverOfferResponse.url,
            boxeverOfferResponse.priority, boxeverOfferResponse.groupKey, boxeverOfferResponse.adobeId,
            boxeverOfferResponse.tracking.viewedBehavior.href, boxeverOfferResponse.tracking.clickedBehavior.href);
    }

    public static BoxeverOfferCollection convertBoxeverOfferCollection(BoxeverOffersResponse boxeverOffersResponse) {
        BoxeverOfferCollection boxeverOfferCollection = new BoxeverOfferCollection();
        boxeverOfferCollection.setRegion(boxeverOffersResponse.region);
        List<BoxeverNextBestOffer> offerList = new ArrayList<>();
        // A missing "items" array leaves the list empty rather than null, so callers always get a
        // list.
        if (boxeverOffersResponse.boxeverOfferItemsResponse != null) {
            for (BoxeverOfferItemResponse boxeverOfferItemResponse : boxeverOffersResponse.boxeverOfferItemsResponse) {
                offerList.add(convertBoxeverNextBestOffer(boxeverOfferItemResponse));
            }
        }
        boxeverOfferCollection.setBoxeverNextBestOffers(offerList);
        return boxeverOfferCollection;
    }

    /**
     * Both date strings must match DATE_FORMAT, including the return date on a one-way search, or
     * this throws ParseException.
     */
    public static BoxeverRecentSearch convertBoxeverRecentSearch(BoxeverRecentSearchResponse boxeverRecentSearchResponse) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        Date departureDate = formatter.parse(boxeverRecentSearchResponse.departureDateStr);
        Date returnDate = formatter.parse(boxeverRecentSearchResponse.returnDateStr);

        // The comparison ignores case, so "one-way" also counts as one way. Any other value gives
        // false, and a null flightType throws.
        boolean isOneWay = boxeverRecentSearchResponse.flightType.equalsIgnoreCase(ONE_WAY);

        return new BoxeverRecentSearch(isOneWay, boxeverRecentSearchResponse.originIata, boxeverRecentSearchResponse.destinationIata,
            departureDate.getTime(), returnDate.getTime(), boxeverRecentSearchResponse.adults, boxeverRecentSearchResponse.children,
            boxeverRecentSearchResponse.infants, boxeverRecentSearchResponse.tracking.viewedBehavior.href, boxeverRecentSearchResponse.tracking.clickedBehavior.href);
    }
}
