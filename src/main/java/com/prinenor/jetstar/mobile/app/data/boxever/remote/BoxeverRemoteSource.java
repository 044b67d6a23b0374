package com.prinenor.jetstar.mobile.app.data.boxever.remote;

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
import unnamed.dyb;
import unnamed.dyk;
import unnamed.dzp;
import unnamed.dzr;
import unnamed.dzx;
import unnamed.ear;
import unnamed.eft;
import unnamed.ekf;
import unnamed.erv;

public class BoxeverRemoteSource implements BoxeverSource {

	private static final String TAG = "BoxeverRemoteSource";

    /**
     * This is set once in the constructor, and every request goes through it.
     */
    private BoxeverApi boxeverApi;

    public BoxeverRemoteSource(BoxeverApi boxeverApi) {
        this.boxeverApi = boxeverApi;
    }

    @Override
	public dyb<String> getBrowserId() {
		dyb<BoxeverIdResponse> browserIdResponse = boxeverApi.getBrowserId();
		// filter the response stream with the predicate before mapping it to the id
		dzr predicate = dzx.c();
		ear.a(predicate, "predicate is null");
		return ekf.a(new eft(browserIdResponse, predicate))
			.b(new dzp<BoxeverIdResponse, String>() {
				@Override
				public String apply(BoxeverIdResponse idResponse) {
					return idResponse.getBrowserId();
				}
			});
	}

	@Override
	public dyb<BoxeverOfferCollection> getBoxeverOfferCollection(Journey journey) {
        // The booking and its primary contact must exist, because these calls run before any
        // emptiness check.
        String pnr = journey.getBooking().getReservationNumber();
        String surname = BookingHelper.getPrimaryContact(journey.getBooking()).getLastName();
        String culture = getFormatCulture(JsrPreferences.getCulture(JsrApplication.getAppContext()));

        // This records only the first empty value, checked in the order PNR, surname, culture.
        String emptyText = "";
        if (erv.a((CharSequence) pnr)) {
            emptyText = "PNR";
        } else if (erv.a((CharSequence) surname)) {
            emptyText = "Surname";
        } else if (erv.a((CharSequence) culture)) {
            emptyText = "Culture";
        }

        if (!erv.a((CharSequence) emptyText)) {
            // The exception is returned inside the dyb instead of being thrown, and no request is
            // made.
            return dyb.a(new NullPointerException(emptyText + " is empty"));
        }

        return boxeverApi.getOffers(pnr, surname, culture)
        .b(new dzp<BoxeverOffersResponse, BoxeverOfferCollection>() {
			@Override
			public BoxeverOfferCollection apply(BoxeverOffersResponse boxeverOffersResponse) {
				return BoxeverDataConvertUtils.convertBoxeverOfferCollection(boxeverOffersResponse);
			}
		});
	}

    public dyk<List<BoxeverRecentSearch>> getRecentSearchesData() {
        String culture = getFormatCulture(JsrPreferences.getCulture(JsrApplication.getAppContext()));
        // The currency is looked up from the raw culture such as en_AU, not the dashed form sent
        // as culture.
        String currency = AppUtils.getCurrencyForCulture(JsrPreferences.getCulture(JsrApplication.getAppContext()));
        return boxeverApi.getRecentSearches(culture, currency)
                .a(new dzp<List<BoxeverRecentSearchResponse>, dyb<BoxeverRecentSearchResponse>>() {
                    @Override
                    public dyb<BoxeverRecentSearchResponse> apply(List<BoxeverRecentSearchResponse> boxeverRecentSearchResponses) {
                        return dyb.a(boxeverRecentSearchResponses);
                    }
                }, Integer.MAX_VALUE)
                .a(new dzp<BoxeverRecentSearchResponse, dyb<BoxeverRecentSearch>>() {
                    @Override
                    public dyb<BoxeverRecentSearch> apply(BoxeverRecentSearchResponse boxeverRecentSearchResponses) {
                        try {
                            BoxeverRecentSearch recentSearch = BoxeverDataConvertUtils.convertBoxeverRecentSearch(boxeverRecentSearchResponses);
                            return dyb.a(recentSearch);
                        } catch (ParseException e) {
                            return dyb.a(e);
                        }
                    }
                }, Integer.MAX_VALUE)
                .f();
    }

    // turns a culture like en_AU into en-AU
    public String getFormatCulture(String culture) {
        // The culture must contain an underscore: "en" alone throws ArrayIndexOutOfBoundsException
        // at split[1], and null throws NullPointerException. Parts after the second are dropped,
        // so "en_AU_x" gives "en-AU".
        String[] split = culture.split("_");

        return split[0] + "-" + split[1].toUpperCase();
    }
}
