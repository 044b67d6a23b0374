package com.prinenor.jetstar.mobile.app.data.boxever;

import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverOfferCollection;

import unnamed.dyb;

public interface BoxeverSource {

    /**
     * The local implementation reads this from the single AppSession row.
     */
    dyb<String> getBrowserId();

    dyb<BoxeverOfferCollection> getBoxeverOfferCollection(Journey journey);

}
