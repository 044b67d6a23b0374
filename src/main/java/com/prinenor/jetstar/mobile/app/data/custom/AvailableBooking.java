/*
 * Precomputes the display values for one booking entry: the trip title, formatted travel dates, an
 * airport icon resource id and a reservation line with the number in bold. Every value is fixed in
 * the constructor. setBooking later swaps the stored booking without recomputing any of them, so
 * the text can then describe a different booking than getBooking returns.
 */
package com.prinenor.jetstar.mobile.app.data.custom;

import android.text.Html;
import android.text.Spanned;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;

import java.text.DateFormat;

import unnamed.BookingHelper;
import unnamed.CultureManager;

public class AvailableBooking {
	public AvailableBooking(Booking booking, DateFormat dateFormat) {
		this.booking = booking;

		// The array is sized to the collection, so toArray fills it in place; keeping the returned
		// array also covers a collection that grows in between.
		Journey[] journeys = new Journey[booking.getJourneys().size()];
		journeys = booking.getJourneys().toArray(journeys);

		tripName = BookingHelper.getTripTitle(journeys);
		tripDates = BookingHelper.formatTravelDates(journeys, dateFormat);
		imgId = BookingHelper.getAirportIconResId(booking);
		// Html.fromHtml turns the <b> tag into bold styling, which is why the field is a Spanned
		// and not a String.
		tripReservation = Html.fromHtml(CultureManager.lookupTranslation("GL-Reservation") 
				+ " <b>" + booking.getReservationNumber() + "</b>");
	}
	
	private String tripName;
	private String tripDates;
	private Spanned tripReservation;
	private int imgId;
	private Booking booking;
	
	
	public String getTripName() {
		return tripName;
	}

	public String getTripDates() {
		return tripDates;
	}

	public Spanned getTripReservation() {
		return tripReservation;
	}

	public int getImgId() {
		return imgId;
	}

	public Booking getBooking() {
		return booking;
	}

	public void setBooking(Booking booking) {
		this.booking = booking;
	}
}
