/*
 * Handles the Pay Now button, which populateSummary shows only for bookings with payment due, and
 * opens one of two payment flows for the fragment's current booking, chosen by a feature toggle.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.view.View;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;

import unnamed.BookingAction;
import unnamed.BookingHelper;
import android.support.v4.app.FragmentManager;
import unnamed.ManageBookingFragment;
import unnamed.ManageBookingPaymentFragment;

final class MyTripsSummaryFragment$2 implements View.OnClickListener {
    final MyTripsSummaryFragment fragment;

    MyTripsSummaryFragment$2(MyTripsSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentManager fragmentManager = this.fragment.getFragmentManager();
        Booking booking = this.fragment.booking;
        // The toggle and the booking are read on each click, so a refreshed booking is used. The
        // newer flow is given the reservation number, the contact last name or email and the
        // show-payment action keyword rather than the booking object.
        if (JsrApplication.appComponent.getFeatureToggleService().isNewMmbShowPaymentEnabled()) {
            ManageBookingFragment.show(fragmentManager, booking.getReservationNumber(), BookingHelper.getContactLastNameOrEmail(booking), BookingAction.SHOW_PAYMENT.keyword);
        } else {
            ManageBookingPaymentFragment.showPayment(fragmentManager, booking);
        }

    }
}
