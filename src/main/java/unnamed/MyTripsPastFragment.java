/*
 * Tab fragment for past trips. onCreateView wires a recycler adapter, addTrip receives cells one
 * by one while the presenter streams a load, and onTripsLoaded then replaces the list with the
 * presenter's final past-trip list. Tapping a trip opens a summary fragment, passing the booking's
 * reservation number in its arguments, and pushes it onto the back stack.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.adapter.MyTripRecyclerAdapter;
import com.prinenor.jetstar.mobile.app.data.MyTripCellData;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsSummaryFragment;
import com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsTabBaseFragment;

import java.util.List;

public final class MyTripsPastFragment extends MyTripsTabBaseFragment<MyTripCellData> {
    private MyTripRecyclerAdapter tripAdapter;

    @Override
    public final void onTripClicked(MyTripCellData clickedTrip) {
        Fragment myTripsSummary = new MyTripsSummaryFragment();

        Bundle arguments = new Bundle();
        arguments.putString("booking_id", clickedTrip.getBooking().getReservationNumber());
        myTripsSummary.setArguments(arguments);

        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.container, myTripsSummary)
                .addToBackStack("MyTripsSummaryFragment")
                .commit();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The adapter exists only after view creation; addTrip and onTripsLoaded dereference it,
        // so they must not run before onCreateView.
        tripAdapter = new MyTripRecyclerAdapter(new LabelValue("", ""));
        tripAdapter.listener = this;
        rvMyTrips.setAdapter(tripAdapter);
        return rootView;
    }

    @Override
    public final BookingFilter2 getTripType() {
        return BookingFilter2.PAST;
    }

    @Override
    public final void showNoTrips() {
        super.showNoTrips();
        this.noTripsTitle.setText(CultureManager.lookupTranslation("MT-app-noJetstarPastTripsTitle"));
        this.noTripsSubTitle.setText(CultureManager.lookupTranslation("MT-app-noJetstarPastTripsSubTitle"));
    }

    @Override
    public final void addTrip(MyTripCellData trip) {
        // Upcoming and new trips are streamed through this same method, so only past ones are
        // kept; containsTrip stops a trip from appearing twice when loads repeat.
        if (trip.isPastTrip()) {
            if (!tripAdapter.containsTrip(trip)) {
                tripAdapter.addTrip(trip);
                tripAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public final void onTripsLoaded() {
        List<MyTripCellData> pastTrips = this.presenter.pastTrips;
        // An empty list shows the no-trips texts, and the clear below then leaves the adapter
        // empty as well.
        if (pastTrips.isEmpty()) {
            this.showNoTrips();
        } else {
            this.showTripList();
        }

        // Clearing first makes the final list replace the cells streamed in by addTrip instead of
        // adding to them.
        this.tripAdapter.clearTrips();
        this.tripAdapter.addTrips(pastTrips);
        this.tripAdapter.notifyDataSetChanged();
    }
}
