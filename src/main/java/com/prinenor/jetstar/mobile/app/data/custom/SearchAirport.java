package com.prinenor.jetstar.mobile.app.data.custom;

import com.prinenor.jetstar.mobile.app.data.model.Airport;

import java.text.Collator;

import unnamed.CultureManager;

/**
 * An airport row of the airport search list: the airport, its code and translated name, and
 * whether it is the row currently picked. Rows sort by name.
 */
public class SearchAirport implements Comparable<SearchAirport> {
	private Airport airport;
	private String airportCode;
	private String airportName;
	private boolean selected;

	public SearchAirport(Airport airport) {
		this.airport = airport;
		this.airportCode = airport.getKey();
		this.airportName = CultureManager.getBfairLabel(airport.getKey());
	}

	public Airport getAirport() {
		return airport;
	}

	public String getAirportCode() {
		return airportCode;
	}

	public String getAirportName() {
		return airportName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public int compareTo(SearchAirport another) {
		return Collator.getInstance().compare(airportName, another.airportName);
	}
}
