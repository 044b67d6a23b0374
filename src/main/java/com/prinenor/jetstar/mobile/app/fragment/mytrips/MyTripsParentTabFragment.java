/*
 * Hosts the My trips tabs in a ViewPager driven by TripsPagerAdapter. SelectionEvents from the
 * event bus toggle the unlinked tab, and they are received only between onStart and onStop. The
 * add action opens LinkNewTripFragment with this fragment as its target. When that screen returns
 * success, a sticky NewTripEvent carries the new booking reference to subscribers, including those
 * that register later. Each resume checks the login state: when logged out it adds the
 * not-logged-in screen, and otherwise it enables the add action.
 */
package com.prinenor.jetstar.mobile.app.fragment.mytrips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.fragment.LinkNewTripFragment;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsUserNotLoggedinFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment;
import unnamed.BookingRepository;
import unnamed.EventBusHelper;
import unnamed.FragmentNavigator;
import unnamed.LoginManager;
import unnamed.NewTripEvent;
import unnamed.SelectionEvent;
import unnamed.TripsPagerAdapter;

/**
 * "My bookings": the signed-in user's trips in tabs (upcoming, past, and unlinked while there are
 * unlinked bookings); the add action links a trip by booking reference. Without a user, the
 * booking lookup screen is pushed on top of it.
 */
public class MyTripsParentTabFragment extends BaseFragment {

    /**
     * Also the tag passed to replaceFragment in showIn, so the fragment can be found by this tag.
     */
    public static final String TAG = "MyTripsParentTabFragment";
    /**
     * Request code given to LinkNewTripFragment and checked in onActivityResult; the two must stay
     * equal.
     */
    static final int REQUEST_LINK_TRIP = 1;

    /**
     * Public so they can be set before onCreate. onCreate fills from the application component
     * only the ones still null.
     */
    public BookingRepository tripsStore;
    public LoginManager userSession;

    TripsPagerAdapter pagerAdapter;

    public static void showIn(FragmentManager host) {
        FragmentNavigator.replaceFragment(host, new MyTripsParentTabFragment(), false, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (tripsStore == null) {
            tripsStore = JsrApplication.appComponent.getBookingRepository();
        }
        if (userSession == null) {
            userSession = JsrApplication.appComponent.getLoginManager();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_trips_parent_tab, container, false);
        ViewPager pager = view.findViewById(R.id.trips_pager);
        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        pagerAdapter = new TripsPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        TabLayout tabs = view.findViewById(R.id.trips_tabs);
        // setupWithViewPager builds tabs from the adapter and rebuilds them when the adapter
        // reports a change, which onUnlinkedTrips relies on.
        tabs.setupWithViewPager(pager);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only from onStart to onStop, so events posted while the fragment is stopped
        // are not delivered here.
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        EventBusHelper.unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle("HP-ManageBooking");
        // Checked on every resume, so a logout that happens elsewhere brings up the lookup screen
        // the next time this fragment resumes.
        if (!userSession.isLoggedIn()) {
            FragmentNavigator.addFragment(new MyTripsUserNotLoggedinFragment(), getFragmentManager(), "MyTripsUserNotLoggedinFragment");
            return;
        }
        setAddEnabled(true);
    }

    /** Shows the unlinked tab while the account has unlinked bookings. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnlinkedTrips(SelectionEvent event) {
        // Skips the notify when the tab state is unchanged, and drops the event when no adapter
        // exists yet.
        if (pagerAdapter != null && pagerAdapter.showUnlinkedTab != event.value) {
            pagerAdapter.showUnlinkedTab = event.value;
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAddAction() {
        LinkNewTripFragment linkNewTrip = new LinkNewTripFragment();
        // As the target, this fragment gets LinkNewTripFragment's result in onActivityResult with
        // REQUEST_LINK_TRIP.
        linkNewTrip.setTargetFragment(this, REQUEST_LINK_TRIP);
        FragmentNavigator.addFragment(linkNewTrip, getFragmentManager(), "LinkNewTripFragment");
    }

    /** A linked trip is marked as recently added until the next finished refresh. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A NewTripEvent is posted only when all three hold: the link request code, RESULT_OK and
        // the SUCCESS flag.
        if (requestCode == REQUEST_LINK_TRIP && resultCode == Activity.RESULT_OK
                && "SUCCESS".equals(data.getStringExtra("NEW_TRIP_ADD_RESULT"))) {
            // Sticky, so a subscriber that registers after this post still receives the booking
            // reference.
            EventBusHelper.postSticky(new NewTripEvent(data.getStringExtra("NEW_TRIP_ADD_PNR")));
        }
    }
}
