/*
 * Shows upcoming trips in two lists, recently added and other upcoming, stacked by one
 * MultiRecyclerAdapter whose multi mode is on only when the recently added list has trips. Trips
 * arrive either one at a time through addTrip or all together through onTripsLoaded, which
 * replaces both lists from the presenter's collections.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinenor.jetstar.mobile.app.adapter.MultiRecyclerAdapter;
import com.prinenor.jetstar.mobile.app.adapter.MyTripRecyclerAdapter;
import com.prinenor.jetstar.mobile.app.data.MyTripCellData;
import com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsTabBaseFragment;

import java.util.Arrays;

/**
 * Tab of upcoming trips: the trips linked since the last refresh above the other upcoming ones,
 * each list under its header once there are recently added trips.
 */
public final class MyTripsUpcomingFragment extends MyTripsTabBaseFragment<MyTripCellData> {
    private MyTripRecyclerAdapter recentlyAddedAdapter;
    private MyTripRecyclerAdapter upcomingAdapter;
    private MultiRecyclerAdapter listsAdapter;

    @Override
    public final void onTripClicked(MyTripCellData clickedTrip) {
        // Opens the summary of the clicked trip using its reservation number.
        FragmentNavigator.showMyTripsSummary(clickedTrip.getBooking().getReservationNumber(), getActivity().getSupportFragmentManager());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Each list gets its own translated header key and sends clicks back to this fragment.
        recentlyAddedAdapter = new MyTripRecyclerAdapter(new LabelValue("MT-app-RecentlyAdded", ""));
        recentlyAddedAdapter.listener = this;
        upcomingAdapter = new MyTripRecyclerAdapter(new LabelValue("MT-app-UpcomingTrips", ""));
        upcomingAdapter.listener = this;
        listsAdapter = new MultiRecyclerAdapter(Arrays.asList(recentlyAddedAdapter, upcomingAdapter));
        rvMyTrips.setAdapter(listsAdapter);
        return rootView;
    }

    @Override
    public final BookingFilter2 getTripType() {
        return BookingFilter2.UPCOMING;
    }

    @Override
    public final void addTrip(MyTripCellData trip) {
        // Past trips are ignored by this tab.
        if (trip.isPastTrip()) {
            return;
        }
        MyTripRecyclerAdapter adapter = trip.isNewAdded() ? recentlyAddedAdapter : upcomingAdapter;
        // Duplicates are skipped, so a trip that is already shown causes no change and no redraw.
        if (!adapter.containsTrip(trip)) {
            adapter.addTrip(trip);
            // The first recently added trip turns multi mode on; nothing in addTrip turns it off
            // again.
            if (trip.isNewAdded()) {
                listsAdapter.setMultiMode(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onTripsLoaded() {
        // The empty state is chosen from the presenter's lists before the adapters are refilled.
        if (presenter.upcomingTrips.isEmpty() && presenter.newlyAddedTrips.isEmpty()) {
            showNoTrips();
        } else {
            showTripList();
        }
        recentlyAddedAdapter.clearTrips();
        recentlyAddedAdapter.addTrips(presenter.newlyAddedTrips);
        upcomingAdapter.clearTrips();
        upcomingAdapter.addTrips(presenter.upcomingTrips);
        // Multi mode is on exactly when the recently added list is non-empty.
        listsAdapter.setMultiMode(!presenter.newlyAddedTrips.isEmpty());
        recentlyAddedAdapter.notifyDataSetChanged();
        upcomingAdapter.notifyDataSetChanged();
    }
}
