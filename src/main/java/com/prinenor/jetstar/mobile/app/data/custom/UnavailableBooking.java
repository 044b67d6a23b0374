/*
 * Precomputes the display values for a booking that cannot be used for mobile check-in right now.
 * These are the trip title, travel dates, an icon resource id, a small image URL for the
 * destination airport, and a translated status saying why. The status comes from the booking's
 * check-in availability code, which is mapped to a translation key and then looked up. All fields
 * also have setters, so callers can override any computed value.
 */
package com.prinenor.jetstar.mobile.app.data.custom;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.imageloader.GlideImageLoader;

import java.text.DateFormat;

import unnamed.BookingHelper;
import unnamed.CultureManager;

public class UnavailableBooking {
	private Booking booking;
	private String tripName;
	private String tripDates;
	private String tripStatus;
	private int imgId;
	private String imgUrl;
	
	public UnavailableBooking(Booking booking, DateFormat dateFormat) {
		Journey[] journeys = new Journey[booking.getJourneys().size()];
		// The return value is ignored; that is fine because the array is exactly the collection's
		// size, so toArray fills it in place.
		booking.getJourneys().toArray(journeys);

		this.booking = booking;
		tripName = BookingHelper.getTripTitle(journeys);
		tripDates = BookingHelper.formatTravelDates(journeys, dateFormat);
		imgId = BookingHelper.getAirportIconResId(booking);
		imgUrl = GlideImageLoader.urlForAirportSmall(BookingHelper.getDestination(booking));
		// deriveCheckInInfo yields a key, not text; lookupTranslation turns it into the displayed
		// string.
		tripStatus = CultureManager.lookupTranslation(deriveCheckInInfo(booking));
	}
	
	public String getTripName() {
		return tripName;
	}
	
	public void setTripName(String tripName) {
		this.tripName = tripName;
	}
	
	public String getTripDates() {
		return tripDates;
	}
	
	public void setTripDates(String tripDates) {
		this.tripDates = tripDates;
	}
	
	public String getTripStatus() {
		return tripStatus;
	}
	
	public void setTripStatus(String tripStatus) {
		this.tripStatus = tripStatus;
	}
	
	public int getImgId() {
		return imgId;
	}

	public void setImgId(int imgId) {
		this.imgId = imgId;
	}
	
	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public Booking getBooking() {
		return booking;
	}

	public void setBooking(Booking booking) {
		this.booking = booking;
	}

	// Maps the booking's check-in availability to a translation key
	private String deriveCheckInInfo(Booking booking) {
		int availability = booking.getCheckInAvailability();

		// Code 6 gives the already-checked-in key. Codes 3, 4, 5 and 7 give the not-available key.
		// Codes 0, 1, 2 and any unlisted code give the not-open key.
		switch (availability) {
		case 6:
			return "MCI-app-AlreadyCheckedIn";
		case 5:
		case 4:
		case 3:
		case 7:
			return "MCI-app-MobileNotAvailable";
		case 0:
		case 1:
		case 2:
		default:
			return "MCI-app-MobileNotOpen";
		}
	}
}
