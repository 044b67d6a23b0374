/*
 * A CultureQuery that also lists which fields the airport locations content should return.
 */
package com.prinenor.jetstar.mobile.app.data.request;

public class AirportLocationsContentQuery extends CultureQuery {

	/**
	 * Preset to ten field paths, six of them dotted paths under airports, so a query built without
	 * calling the setter still names them.
	 */
	private String[] fieldsToReturn= new String[]{"_id", "countryCode" , "currencyCode", "states", "airports.key", "airports.name", "airports.lat", "airports.long", "airports.utcOffset", "airports.routes"};

	public String[] getFieldsToReturn() {
		return fieldsToReturn;
	}

	public void setFieldsToReturn(String[] fieldsToReturn) {
		this.fieldsToReturn = fieldsToReturn;
	}
	
}
