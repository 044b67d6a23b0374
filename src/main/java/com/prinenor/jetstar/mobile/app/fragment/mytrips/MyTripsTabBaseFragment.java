/*
 * Base for one My trips tab. Each instance builds its own MyTripsPresenter in onCreate, registers
 * it on the event bus from onStart to onStop and asks it to load trips on every start. The
 * presenter drives the view through MyTripsView: it switches between the list and the no-trips
 * view and stops the refresh spinner. A pull to refresh asks the shared booking refresher for the
 * subclass's getTripType. Both linked and unlinked trip clicks end in the subclass's
 * onTripClicked.
 */
package com.prinenor.jetstar.mobile.app.fragment.mytrips;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;

import unnamed.BaseFragment;
import unnamed.BookingFilter2;
import unnamed.EventBusHelper;
import unnamed.MyTripsPresenter;
import unnamed.MyTripsView;
import unnamed.OnTripClickListener;
import unnamed.UnlinkedTripClickListener;

/**
 * One tab of My trips: a pull-to-refresh list of trips filled by its own MyTripsPresenter, or the
 * no-trips text when the tab has none.
 */
public abstract class MyTripsTabBaseFragment<T> extends BaseFragment
        implements MyTripsView, OnTripClickListener<T>, UnlinkedTripClickListener<T> {

    protected MyTripsPresenter presenter;
    protected RecyclerView rvMyTrips;
    protected TextView noTripsTitle;
    protected TextView noTripsSubTitle;
    protected View myUnlinkedTripsHeaderView;
    private View noTripsView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Both click callbacks below forward here, so a subclass handles linked and unlinked trips in
     * one place.
     */
    public abstract void onTripClicked(T trip);

    /** The bookings this tab refreshes when pulled. */
    public abstract BookingFilter2 getTripType();

    @Override
    public void onTripClick(T trip) {
        onTripClicked(trip);
    }

    @Override
    public void onUnlinkedTripClick(T trip) {
        onTripClicked(trip);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before any view exists, with this fragment as its view.
        presenter = new MyTripsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_trips_tab, container, false);
        refreshLayout = view.findViewById(R.id.ptr_layout);
        rvMyTrips = view.findViewById(R.id.mytrips_recycler_view);
        rvMyTrips.setLayoutManager(new LinearLayoutManager(getContext()));
        noTripsView = view.findViewById(R.id.no_trips);
        noTripsTitle = view.findViewById(R.id.no_trips_title);
        noTripsSubTitle = view.findViewById(R.id.no_trips_subtitle);
        myUnlinkedTripsHeaderView = view.findViewById(R.id.unlinked_trips_header);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The presenter hides the progress when the refresh finishes.
                JsrApplication.appComponent.getBookingRefresher().refresh("My trips", getTripType());
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter, not the fragment, is the bus subscriber; it is registered before the load
        // starts and unregistered in onStop.
        EventBusHelper.register(presenter);
        // Runs on every start, so returning to the tab reloads the list.
        presenter.loadMyTrips();
    }

    @Override
    public void onStop() {
        EventBusHelper.unregister(presenter);
        super.onStop();
    }

    /**
     * Shows the no-trips view and hides the list; showTripList does the reverse, so after either
     * call only one of the two is visible.
     */
    public void showNoTrips() {
        noTripsView.setVisibility(View.VISIBLE);
        rvMyTrips.setVisibility(View.GONE);
    }

    @Override
    public void showTripList() {
        noTripsView.setVisibility(View.GONE);
        rvMyTrips.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // Stops the pull-to-refresh spinner that the swipe started.
        refreshLayout.setRefreshing(false);
    }
}
