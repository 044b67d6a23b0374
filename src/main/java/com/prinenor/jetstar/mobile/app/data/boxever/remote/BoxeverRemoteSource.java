/*
 * Network-backed BoxeverSource that calls BoxeverApi and maps each reply to app models through
 * BoxeverDataConvertUtils. The culture saved in preferences is reformatted by getFormatCulture
 * before it goes into request paths. Offers need a PNR and surname from the journey's booking.
 * Missing inputs come back as an error Observable, not a thrown exception.
 */
package com.prinenor.jetstar.mobile.app.data.boxever.remote;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import org.apache.commons.lang3.StringUtils;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.boxever.BoxeverSource;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverOfferCollection;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverRecentSearch;

import java.text.ParseException;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BookingHelper;

public class BoxeverRemoteSource implements BoxeverSource {

	private static final String TAG = "BoxeverRemoteSource";

    private BoxeverApi boxeverApi;

    public BoxeverRemoteSource(BoxeverApi boxeverApi) {
        this.boxeverApi = boxeverApi;
    }

    /**
     * retry(3) resubscribes after each error, so the request runs up to four times before the
     * error reaches the subscriber. The reply's status is not checked; only the id is emitted.
     */
    @Override
	public Observable<String> getBrowserId() {
		Observable<BoxeverIdResponse> browserIdResponse = boxeverApi.getBrowserId();
		// retry the response stream a few times before mapping it to the id
		return browserIdResponse.retry(3)
			.map(new Function<BoxeverIdResponse, String>() {
				@Override
				public String apply(BoxeverIdResponse idResponse) {
					return idResponse.getBrowserId();
				}
			});
	}

	@Override
	public Observable<BoxeverOfferCollection> getBoxeverOfferCollection(Journey journey) {
        String pnr = journey.getBooking().getReservationNumber();
        String surname = BookingHelper.getPrimaryContact(journey.getBooking()).getLastName();
        // getFormatCulture throws before any Observable exists if the stored culture lacks an
        // underscore.
        String culture = getFormatCulture(JsrPreferences.getCulture(JsrApplication.getAppContext()));

        String emptyText = "";
        // The checks run in order and report only the first empty value. For example, an empty PNR
        // with an empty surname gives "PNR is empty".
        if (StringUtils.isEmpty((CharSequence) pnr)) {
            emptyText = "PNR";
        } else if (StringUtils.isEmpty((CharSequence) surname)) {
            emptyText = "Surname";
        } else if (StringUtils.isEmpty((CharSequence) culture)) {
            emptyText = "Culture";
        }

        if (!StringUtils.isEmpty((CharSequence) emptyText)) {
            // The exception is returned inside the Observable instead of being thrown, and no request is
            // made.
            return Observable.error(new NullPointerException(emptyText + " is empty"));
        }

        return boxeverApi.getOffers(pnr, surname, culture)
        .map(new Function<BoxeverOffersResponse, BoxeverOfferCollection>() {
			@Override
			public BoxeverOfferCollection apply(BoxeverOffersResponse boxeverOffersResponse) {
				return BoxeverDataConvertUtils.convertBoxeverOfferCollection(boxeverOffersResponse);
			}
		});
	}

    /**
     * The response list is flattened to single items, each item is converted, and the results are
     * gathered back with toList. Each inner Observable emits synchronously, so the server's order
     * is kept. An empty list yields an empty list, and one unparseable date fails the whole
     * Single.
     */
    public Single<List<BoxeverRecentSearch>> getRecentSearchesData() {
        String culture = getFormatCulture(JsrPreferences.getCulture(JsrApplication.getAppContext()));
        // The currency lookup gets the raw preference value, not the reformatted culture.
        String currency = AppUtils.getCurrencyForCulture(JsrPreferences.getCulture(JsrApplication.getAppContext()));
        return boxeverApi.getRecentSearches(culture, currency)
                .flatMap(new Function<List<BoxeverRecentSearchResponse>, Observable<BoxeverRecentSearchResponse>>() {
                    @Override
                    public Observable<BoxeverRecentSearchResponse> apply(List<BoxeverRecentSearchResponse> boxeverRecentSearchResponses) {
                        return Observable.fromIterable(boxeverRecentSearchResponses);
                    }
                })
                .flatMap(new Function<BoxeverRecentSearchResponse, Observable<BoxeverRecentSearch>>() {
                    @Override
                    public Observable<BoxeverRecentSearch> apply(BoxeverRecentSearchResponse boxeverRecentSearchResponses) {
                        try {
                            BoxeverRecentSearch recentSearch = BoxeverDataConvertUtils.convertBoxeverRecentSearch(boxeverRecentSearchResponses);
                            return Observable.just(recentSearch);
                        } catch (ParseException e) {
                            return Observable.error(e);
                        }
                    }
                })
                .toList();
    }

    // turns a culture like en_AU into en-AU
    public String getFormatCulture(String culture) {
        String[] split = culture.split("_");

        return split[0] + "-" + split[1].toUpperCase();
    }
}
