package com.prinenor.jetstar.mobile.app.data.response;

/**
 * Error body of the link-booking call: which of the entered details did not match.
 */
public class BookingLinkNewTrip {

	private boolean pnrError;
	private boolean passengerNameError;

	public boolean isPnrError() {
		return pnrError;
	}

	public void setPnrError(boolean pnrError) {
		this.pnrError = pnrError;
	}

	public boolean isPassengerNameError() {
		return passengerNameError;
	}

	public void setPassengerNameError(boolean passengerNameError) {
		this.passengerNameError = passengerNameError;
	}
}
