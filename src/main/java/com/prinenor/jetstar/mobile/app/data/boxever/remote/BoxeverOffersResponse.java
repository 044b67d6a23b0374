/*
 * Jackson-mapped offers reply. Only region and the items list are read when building a
 * BoxeverOfferCollection.
 */
package com.prinenor.jetstar.mobile.app.data.boxever.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class BoxeverOffersResponse implements Serializable {

    @JsonProperty("channel")
    public String channel;

    @JsonProperty("browserId")
    public String browserId;

    @JsonProperty("region")
    public String region;

    /**
     * The JSON key is "items". This can be null, which the converter treats as no offers.
     */
    @JsonProperty("items")
    public List<BoxeverOfferItemResponse> boxeverOfferItemsResponse;

}
