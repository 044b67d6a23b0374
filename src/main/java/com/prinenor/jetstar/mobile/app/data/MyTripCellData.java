/*
 * Display values for one My Trips cell. The static factory reads a Booking once through
 * BookingHelper, GlideImageLoader and CultureManager and stores the results, so the getters return
 * a fixed snapshot. Only newAdded can change afterwards; it starts false and is set by callers.
 */
package com.prinenor.jetstar.mobile.app.data;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.imageloader.GlideImageLoader;

import unnamed.BookingHelper;
import unnamed.CultureManager;
import unnamed.DateFormats;

/**
 * One trip cell of the My Trips list, built from a stored booking: title, travel dates,
 * destination image, reservation line, and the payment status shown under it.
 */
public class MyTripCellData {
    private Booking booking;
    private String tripName;
    private String tripDate;
    private int imgId;
    private String imgUrl;
    private Spanned reservation;
    /**
     * Translated payment message; null when the booking is paid in full.
     */
    private String status;
    /**
     * FULLY_PAID, PAYMENT_PENDING or PAYMENT_DUE.
     */
    private String paymentStatus;
    private boolean pastTrip;
    /**
     * Never set by getTripCellData; it stays false until a caller marks the cell.
     */
    private boolean newAdded;

    /**
     * The booking needs at least one journey.
     */
    public static MyTripCellData getTripCellData(Booking booking, Context context) {
        // The list is copied into an array of the same size because the title and date helpers
        // below take an array.
        Journey[] journeys = new Journey[booking.getJourneys().size()];
        booking.getJourneys().toArray(journeys);

        MyTripCellData data = new MyTripCellData();
        data.booking = booking;
        data.tripName = BookingHelper.getTripTitle(journeys);
        data.tripDate = BookingHelper.formatTravelDates(journeys, DateFormats.getLongDateFormat(context));
        data.imgId = BookingHelper.getAirportIconResId(booking);
        data.imgUrl = GlideImageLoader.urlForAirportSmall(BookingHelper.getDestination(booking));
        // Html.fromHtml turns the b tag into a bold span. For reservation number X1Y2Z3, the text
        // is the translated label followed by " <b>X1Y2Z3</b>", and only the number shows in bold.
        data.reservation = Html.fromHtml(CultureManager.lookupTranslation("GL-Reservation")
                + " <b>" + booking.getReservationNumber() + "</b>");
        // The status code and its message both come from the same booking, so they always describe
        // the same payment state.
        data.paymentStatus = BookingHelper.getPaymentStatus(booking);
        data.status = BookingHelper.getPaymentStatusMessage(booking);
        // The cell counts as a past trip when BookingHelper finds no upcoming leg.
        data.pastTrip = BookingHelper.hasNoUpcomingLeg(booking);
        return data;
    }

    public Booking getBooking() {
        return booking;
    }

    public String getTripName() {
        return tripName;
    }

    public String getTripDate() {
        return tripDate;
    }

    public int getImgId() {
        return imgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Spanned getReservation() {
        return reservation;
    }

    public String getStatus() {
        return status;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public boolean isPastTrip() {
        return pastTrip;
    }

    public boolean isNewAdded() {
        return newAdded;
    }

    public void setNewAdded(boolean newAdded) {
        this.newAdded = newAdded;
    }
}
