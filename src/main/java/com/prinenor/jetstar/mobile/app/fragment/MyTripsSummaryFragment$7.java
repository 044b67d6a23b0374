/*
 * Receives the outcome of a booking refresh started by loadBooking. On success it stores the new
 * booking and queues the UI rebuild. In both outcomes it ends the refresh through finishRefresh.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;

import unnamed.BookingRefreshListener;

final class MyTripsSummaryFragment$7 implements BookingRefreshListener {
    final MyTripsSummaryFragment fragment;

    MyTripsSummaryFragment$7(MyTripsSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(Booking booking) {
        if (this.fragment.getActivity() != null) {
            // The field is assigned before the runnable is queued, so the rebuild reads the new
            // booking.
            this.fragment.booking = booking;
            this.fragment.getActivity().runOnUiThread(new MyTripsSummaryFragment$7$1(this));
            this.fragment.finishRefresh(true);
        }

    }

    @Override
    public final void onRefreshFailed() {
        // No activity check is needed here because finishRefresh does its own.
        this.fragment.finishRefresh(false);
    }
}
