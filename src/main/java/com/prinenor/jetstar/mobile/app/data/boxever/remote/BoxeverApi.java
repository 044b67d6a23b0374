/*
 * Retrofit interface with three GET endpoints: one issues a browser id, one fetches offers for a
 * booking by PNR, surname and culture, and one lists recent searches by culture and currency. Each
 * value fills its own path segment.
 */
package com.prinenor.jetstar.mobile.app.data.boxever.remote;



import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

import java.util.List;


public interface BoxeverApi {

    @GET("boxever/browser/create")
    Observable<BoxeverIdResponse> getBrowserId();

    @GET("boxever/offers/get/{pnr}/{surname}/{culture}")
    Observable<BoxeverOffersResponse> getOffers(@Path("pnr") String pnr, @Path("surname") String surname, @Path("culture") String culture);

    @GET("boxever/searches/recent/{culture}/{currency}")
    Observable<List<BoxeverRecentSearchResponse>> getRecentSearches(@Path("culture") String culture, @Path("currency") String currency);

}
