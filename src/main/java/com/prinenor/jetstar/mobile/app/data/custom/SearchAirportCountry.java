/*
 * Mutable holder for one section of the airport picker: a display name, a country code, the
 * content entry it came from and its SearchAirport rows, all set through setters. compareTo orders
 * sections by countryName with the default-locale Collator, so the order follows local alphabet
 * rules rather than raw character codes.
 */
package com.prinenor.jetstar.mobile.app.data.custom;

import com.prinenor.jetstar.mobile.app.data.model.AirportLocationsContent;

import java.text.Collator;
import java.util.List;

/**
 * A section of the airport search list: a country (or a group such as recent searches) and its
 * airports. Sections sort by name.
 */
public class SearchAirportCountry implements Comparable<SearchAirportCountry> {
	private String countryName;
	private String countryCode;
	private AirportLocationsContent airportLocationsContent;
	/**
	 * Not sorted here; each SearchAirport has its own name order.
	 */
	private List<SearchAirport> airports;

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public AirportLocationsContent getAirportLocationsContent() {
		return airportLocationsContent;
	}

	public void setAirportLocationsContent(AirportLocationsContent airportLocationsContent) {
		this.airportLocationsContent = airportLocationsContent;
	}

	public List<SearchAirport> getAirports() {
		return airports;
	}

	public void setAirports(List<SearchAirport> airports) {
		this.airports = airports;
	}

	@Override
	public int compareTo(SearchAirportCountry another) {
		// countryName must be set on both sections before sorting, since Collator.compare does not
		// accept null.
		return Collator.getInstance().compare(countryName, another.countryName);
	}
}
