/*
 * Handles the cancel-flight button, choosing between the manage-booking cancel flow and the
 * cancel-flight screen by a feature toggle checked on each click.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.view.View;

import unnamed.CancelFlightFragment;
import unnamed.ManageBookingFragment;

final class MyTripsSummaryFragment$4 implements View.OnClickListener {
    final MyTripsSummaryFragment fragment;

    MyTripsSummaryFragment$4(MyTripsSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.featureToggles.isNewMmbCancelFlightsEnabled()) {
            // Both paths use the activity's fragment manager and read the booking at click time,
            // so a refreshed booking is the one passed on.
            ManageBookingFragment.showCancelFlights(this.fragment.getActivity().getSupportFragmentManager(), this.fragment.booking);
        } else {
            CancelFlightFragment.showCancelFlight(this.fragment.getActivity().getSupportFragmentManager(), this.fragment.booking);
        }

    }
}
