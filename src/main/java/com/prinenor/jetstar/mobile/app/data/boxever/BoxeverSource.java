/*
 * Contract for Boxever data sources: a browser id, and the offer collection for a given journey,
 * both delivered as observables.
 */
package com.prinenor.jetstar.mobile.app.data.boxever;

import io.reactivex.Observable;

import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverOfferCollection;


public interface BoxeverSource {

    Observable<String> getBrowserId();

    Observable<BoxeverOfferCollection> getBoxeverOfferCollection(Journey journey);

}
