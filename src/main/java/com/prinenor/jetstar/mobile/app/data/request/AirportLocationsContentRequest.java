/*
 * Request body that wraps one AirportLocationsContentQuery under a fixed JSON key.
 */
package com.prinenor.jetstar.mobile.app.data.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AirportLocationsContentRequest {

	/**
	 * Jackson writes this property under the key "AirportLocationsContent" rather than under the
	 * field or getter name.
	 */
	@JsonProperty("AirportLocationsContent")
	private AirportLocationsContentQuery airportLocationsContent;

	public AirportLocationsContentQuery getAirportLocationsContent() {
		return airportLocationsContent;
	}

	public void setAirportLocationsContent(AirportLocationsContentQuery airportLocationsContent) {
		this.airportLocationsContent = airportLocationsContent;
	}
}
