package com.prinenor.jetstar.mobile.app.data.boxever.remote;

import java.util.List;

import unnamed.dyb;
import unnamed.fcr;
import unnamed.fde;

/**
 * Culture path values are expected in the dashed form built by
 * BoxeverRemoteSource.getFormatCulture, for example en-AU.
 */
public interface BoxeverApi {

    @fcr(a = "boxever/browser/create")
    dyb<BoxeverIdResponse> getBrowserId();

    @fcr(a = "boxever/offers/get/{pnr}/{surname}/{culture}")
    dyb<BoxeverOffersResponse> getOffers(@fde(a = "pnr") String pnr, @fde(a = "surname") String surname, @fde(a = "culture") String culture);

    @fcr(a = "boxever/searches/recent/{culture}/{currency}")
    dyb<List<BoxeverRecentSearchResponse>> getRecentSearches(@fde(a = "culture") String culture, @fde(a = "currency") String currency);

}
