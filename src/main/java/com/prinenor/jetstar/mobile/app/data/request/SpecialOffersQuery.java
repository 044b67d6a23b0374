/*
 * A CultureQuery that adds a list of airports for special offers.
 */
package com.prinenor.jetstar.mobile.app.data.request;

public class SpecialOffersQuery extends CultureQuery{
	
	/**
	 * Starts empty rather than null, so getAirport returns an array unless setAirport(null) is
	 * called.
	 */
	private String[] airport= new String[0];

	public String[] getAirport() {
		return airport;
	}

	public void setAirport(String[] airport) {
		this.airport = airport;
	}
}
