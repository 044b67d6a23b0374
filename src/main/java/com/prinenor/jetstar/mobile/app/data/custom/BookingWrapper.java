/*
 * Mutable holder that pairs a Booking with two of its segments, one marked upcoming and one marked
 * last. Nothing is computed here, so each field stays null until its setter is called.
 */
package com.prinenor.jetstar.mobile.app.data.custom;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Segment;

public class BookingWrapper {
    private Booking booking;
    private Segment upcomingSegment;
    private Segment lastSegment;

    public Booking getBooking() {
        return booking;
    }

    public void setBooking(final Booking booking) {
        this.booking = booking;
    }

    public Segment getUpcomingSegment() {
        return upcomingSegment;
    }

    public void setUpcomingSegment(final Segment upcomingSegment) {
        this.upcomingSegment = upcomingSegment;
    }

    public Segment getLastSegment() {
        return lastSegment;
    }

    public void setLastSegment(Segment lastSegment) {
        this.lastSegment = lastSegment;
    }
}
