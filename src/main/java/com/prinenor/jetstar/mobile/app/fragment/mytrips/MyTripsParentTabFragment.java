package com.prinenor.jetstar.mobile.app.fragment.mytrips;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsUserNotLoggedinFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import unnamed.BaseFragment;
import unnamed.BookingRepository;
import unnamed.FragmentNavigator;
import unnamed.LoginManager;
import unnamed.RefreshListener;

/**
 * "My bookings": the trips of the signed-in user. Without a user, the booking lookup screen is
 * pushed on top of it.
 */
public class MyTripsParentTabFragment extends BaseFragment implements RefreshListener {

    public static final String TAG = "MyTripsParentTabFragment";

    public BookingRepository tripsStore;
    public LoginManager userSession;

    private final List<Booking> bookings = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Disposable loading;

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
        ListView list = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FragmentNavigator.showMyTripsSummary(bookings.get(position).getReservationNumber(), getFragmentManager());
            }
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle("HP-ManageBooking");
        if (!userSession.isLoggedIn()) {
            FragmentNavigator.addFragment(new MyTripsUserNotLoggedinFragment(), getFragmentManager(), "MyTripsUserNotLoggedinFragment");
            return;
        }
        loadTrips();
    }

    private void loadTrips() {
        if (loading != null) {
            loading.dispose();
        }
        loading = tripsStore.observeBookings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Booking>>() {
                    @Override
                    public void accept(List<Booking> result) {
                        bookings.clear();
                        bookings.addAll(result);
                        adapter.clear();
                        for (Booking booking : result) {
                            adapter.add(booking.getReservationNumber());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        adapter.clear();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (loading != null) {
            loading.dispose();
            loading = null;
        }
        super.onDestroyView();
    }
}
