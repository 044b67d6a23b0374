/*
 * Handles taps on rows of the trip summary list: it maps the tapped list position to an adapter
 * item and, for flight journey rows, opens the journey detail screen in the shared container.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.MyTripSummaryCellData;

import android.support.v4.app.FragmentTransaction;
import unnamed.MyTripSummaryAdapter;

public final class MyTripsSummaryFragment$1 implements AdapterView.OnItemClickListener {
    final MyTripsSummaryFragment fragment;
    final MyTripSummaryAdapter adapter;

    MyTripsSummaryFragment$1(MyTripsSummaryFragment fragment, MyTripSummaryAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions include the header views added before the adapter rows, so the header
        // count is subtracted; with two headers, position 3 becomes adapter index 1.
        MyTripSummaryCellData data = this.adapter.getItem(position - fragment.summaryList.getHeaderViewsCount());
        // Hotel rows fall through and the tap does nothing.
        if (!data.isHotel()) {
            MyTripsJourneyFragment journeyFragment = new MyTripsJourneyFragment();
            Bundle arguments = new Bundle();
            // The journey screen receives the reservation number and journey key under the same
            // argument keys this screen reads.
            arguments.putString("booking_id", data.getJourney().getBooking().getReservationNumber());
            arguments.putString("journey_key", data.getJourney().getJourneyKey());
            journeyFragment.setArguments(arguments);
            FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_from_left, R.anim.fragment_to_right, R.anim.fragment_from_right, R.anim.fragment_to_left);
            // The unnamed back-stack entry lets the back button return to the summary, playing the
            // reverse animations.
            transaction.replace(R.id.container, journeyFragment).addToBackStack((String) null).commit();
        }

    }
}
