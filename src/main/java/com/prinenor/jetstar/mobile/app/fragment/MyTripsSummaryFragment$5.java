/*
 * Handles the full-itinerary button by pushing an itinerary fragment for the current booking into
 * the activity's container, with the same slide animations the summary screens use.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.os.Bundle;
import android.view.View;

import com.prinenor.jetstar.mobile.app.R;

import android.support.v4.app.FragmentTransaction;

final class MyTripsSummaryFragment$5 implements View.OnClickListener {
    final MyTripsSummaryFragment fragment;

    MyTripsSummaryFragment$5(MyTripsSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MyTripsItineraryFragment itineraryFragment = new MyTripsItineraryFragment();
        Bundle arguments = new Bundle();
        // The reservation number goes under booking_id through putSerializable; the value is still
        // the same String object, stored under the key the other screens use.
        arguments.putSerializable("booking_id", this.fragment.booking.getReservationNumber());
        itineraryFragment.setArguments(arguments);
        // This uses the activity's fragment manager, while the row click listener uses the
        // fragment's own.
        FragmentTransaction transaction = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_from_left, R.anim.fragment_to_right, R.anim.fragment_from_right, R.anim.fragment_to_left);
        // Adding to the back stack lets back return to the summary with the reverse animations.
        transaction.replace(R.id.container, itineraryFragment).addToBackStack((String) null).commit();
    }
}
