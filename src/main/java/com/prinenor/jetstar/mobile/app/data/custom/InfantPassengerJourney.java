/*
 * A passenger journey for an infant. It is flagged as infant when constructed and records the
 * passenger the infant travels with.
 */
package com.prinenor.jetstar.mobile.app.data.custom;

import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;

public class InfantPassengerJourney extends PassengerJourney {
	private Passenger travellingWith;
	
	public InfantPassengerJourney() {
		super();
		setInfant(true);
	}
	
	public Passenger getTravellingWith() {
		return travellingWith;
	}

	public void setTravellingWith(Passenger travellingWith) {
		this.travellingWith = travellingWith;
	}
}
