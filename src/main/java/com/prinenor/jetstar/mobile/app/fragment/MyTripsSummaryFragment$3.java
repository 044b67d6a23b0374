/*
 * Handles the change-flight button, choosing between the manage-booking change flow and the
 * change-flight screen by a feature toggle checked on each click.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.view.View;

import unnamed.ChangeFlightFragment;
import unnamed.ManageBookingFragment;

final class MyTripsSummaryFragment$3 implements View.OnClickListener {
    final MyTripsSummaryFragment fragment;

    MyTripsSummaryFragment$3(MyTripsSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.featureToggles.isNewMmbChangeFlightsEnabled()) {
            // Both paths use the activity's fragment manager and read the booking at click time,
            // so a booking replaced by a refresh is the one passed on.
            ManageBookingFragment.showChangeFlightsForBooking(this.fragment.getActivity().getSupportFragmentManager(), this.fragment.booking);
        } else {
            ChangeFlightFragment.showForBooking(this.fragment.getActivity().getSupportFragmentManager(), this.fragment.booking);
        }

    }
}
