/*
 * Jackson-mapped recent-search entry. BoxeverDataConvertUtils turns it into a BoxeverRecentSearch
 * by parsing its dates and flight type.
 */
package com.prinenor.jetstar.mobile.app.data.boxever.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BoxeverRecentSearchResponse {

    @JsonProperty("fareClass")
    public String fareClass;

    @JsonProperty("originIata")
    public String originIata;

    @JsonProperty("destinationIata")
    public String destinationIata;

    /**
     * Parsed with the converter's pattern. A value that doesn't match makes the whole
     * recent-searches list fail.
     */
    @JsonProperty("departureDate")
	public String departureDateStr;

    @JsonProperty("returnDate")
	public String returnDateStr;

    /**
     * The three passenger counts are primitives, so each is 0 when the key is absent.
     */
    @JsonProperty("adults")
    public int adults;

    @JsonProperty("children")
    public int children;

    @JsonProperty("infants")
    public int infants;

    @JsonProperty("ref")
    public String ref;

    @JsonProperty("currency")
    public String currency;

    @JsonProperty("createdDate")
    public String createdDate;

    /**
     * Compared case-insensitively against "One-Way". Every other value is treated as a return
     * trip.
     */
    @JsonProperty("flightType")
    public String flightType;

    @JsonProperty("tracking")
    public TrackingResponse tracking;

}
