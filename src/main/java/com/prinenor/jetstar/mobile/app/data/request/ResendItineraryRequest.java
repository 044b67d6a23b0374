/*
 * Request bean holding one reservation number, filled by either constructor or the setter.
 */
package com.prinenor.jetstar.mobile.app.data.request;

public class ResendItineraryRequest {

	private String reservationNumber;

	/**
	 * Leaves the number null until setReservationNumber is called.
	 */
	public ResendItineraryRequest() {
	}

	public ResendItineraryRequest(String reservationNumber) {
		this.reservationNumber = reservationNumber;
	}

	public String getReservationNumber() {
		return reservationNumber;
	}

	public void setReservationNumber(String reservationNumber) {
		this.reservationNumber = reservationNumber;
	}
}
