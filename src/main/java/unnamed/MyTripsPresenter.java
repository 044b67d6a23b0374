/*
 * Loads bookings for the trip tabs and reacts to bus events. loadMyTrips reads the loader's
 * booking storage on an io thread, sorts the bookings and turns each into a cell, marking it new
 * when its reservation number is in the loader's newly-added set. Each cell is then streamed to
 * the view on the main thread. When the stream ends, with or without error, it fetches unlinked
 * bookings, posts a SelectionEvent and calls view.onTripsLoaded. A sticky NewTripEvent adds to
 * that set, and a finished refresh clears it, reloads and hides progress after the loader's
 * minimum delay.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.BookingFilter;
import com.prinenor.jetstar.mobile.app.data.MyTripCellData;
import com.prinenor.jetstar.mobile.app.data.model.UnlinkedBookingSummary;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MyTripsPresenter {
    /**
     * These lists are replaced, not changed, when a load completes, so readers see the previous
     * load's lists until then.
     */
    List<MyTripCellData> pastTrips = new ArrayList<>();
    List<MyTripCellData> newlyAddedTrips = new ArrayList<>();
    List<MyTripCellData> upcomingTrips = new ArrayList<>();

    MyTripsView view;
    public MyTripsLoader loader;
    public BookingRefresher2 session = JsrApplication.appComponent.getBookingRefresher();

    /**
     * Keeps the previous result when the unlinked fetch fails; it starts empty.
     */
    List<UnlinkedBookingSummary> unlinkedBookings = new ArrayList<>();

    public MyTripsPresenter(MyTripsView fragment) {
        this.view = fragment;
        this.loader = JsrApplication.appComponent.getMyTripsLoader();
    }

    public final void loadMyTrips() {
        new StringBuilder("loadMyTrips ").append(this.hashCode());
        AppBootstrap.initStepThree();
        final MyTripsLoader loader = this.loader;

        loader.storage.observeBookings()
                .flatMapObservable(new Function<List<Booking>, Observable<Booking>>() {
                    @Override
                    public final Observable<Booking> apply(List<Booking> o) {
                        return Observable.fromIterable(o);
                    }
                })

                .sorted(BookingFilter.BOOKING_COMPARATOR).map(new Function<Booking, MyTripCellData>() {
            @Override
            public final MyTripCellData apply(Booking booking) {
                MyTripCellData trip = MyTripCellData.getTripCellData(booking,

                        JsrApplication.getAppContext());

                // A reservation flagged through onAddNewTrip gets the new mark, which sends it to
                // newList in onNext unless it is also past.
                if (loader.newlyAddedReservations.contains(booking.getReservationNumber())) {
                    trip.setNewAdded(true);
                }

                return trip;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<MyTripCellData>() {
                    // Fresh lists per subscription keep repeated loads from mixing; they reach the
                    // presenter fields only in onComplete.
                    List<MyTripCellData> pastList = new ArrayList<>();
                    List<MyTripCellData> upcomingList = new ArrayList<>();
                    List<MyTripCellData> newList = new ArrayList<>();

                    @Override
                    public final void onNext(MyTripCellData trip) {

                        if (trip.isPastTrip()) {
                            this.pastList.add(trip);
                        } else if (trip.isNewAdded()) {
                            this.newList.add(trip);
                        } else {
                            this.upcomingList.add(trip);
                        }

                        // Called per emitted trip, so an empty storage never triggers showTripList
                        // from here.
                        view.showTripList();
                        view.addTrip(trip);
                    }

                    @Override
                    public final void onComplete() {
                        pastTrips = this.pastList;
                        upcomingTrips = this.upcomingList;
                        newlyAddedTrips = this.newList;
                        loadUnlinkedBookings();
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // On error the three trip lists keep their previous contents, but unlinked
                        // bookings still load and onTripsLoaded still fires.
                        loadUnlinkedBookings();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onBookingUpdateEvent(BookingUpdateEvent event) {
        // The newly-added set is not cleared here, so new marks survive this reload.
        EventBusHelper.ensureInitialized();
        loadMyTrips();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRefreshBookingsEvent(RefreshEvent event) {
        EventBusHelper.ensureInitialized();
        new StringBuilder("onRefreshBookingsEvent(): ").append(Thread.currentThread().getName());
        if (event.state == SyncState.FINISHED) {

            // Clearing before the reload means no trip gets the new mark; progress hides no
            // earlier than 2000 ms after the last recordRefreshTime.
            loader.clearNewlyAdded();
            loadMyTrips();
            loader.runAfterMinimumDelay(new LoaderCallback() {
                @Override
                public final void onComplete() {
                    view.hideProgress();
                }
            });
        }

    }

    @Subscribe(sticky = true)
    public final void onAddNewTrip(NewTripEvent event) {
        // Removing the sticky event stops the bus from delivering it again on the next
        // registration.
        EventBusHelper.removeSticky(event);
        MyTripsLoader loader = this.loader;
        String reservationNumber = event.reservationNumber;
        loader.newlyAddedReservations.add(reservationNumber);
    }

    private void loadUnlinkedBookings() {
        // The fetch runs on an io thread and results arrive on the main thread whatever the order
        // of these two calls.
        UnlinkedBookingRepository.observeUnlinkedBookings().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableSingleObserver<List<UnlinkedBookingSummary>>() {
                    @Override
                    public final void onSuccess(List<UnlinkedBookingSummary> list) {
                        unlinkedBookings = list;
                        // With a failed fetch the flag comes from the previous list, so it is
                        // false until a fetch has succeeded.
                        EventBusHelper.post(new SelectionEvent(!unlinkedBookings.isEmpty()));
                        view.onTripsLoaded();
                    }

                    @Override
                    public final void onError(Throwable e) {
                        EventBusHelper.post(new SelectionEvent(!unlinkedBookings.isEmpty()));
                        view.onTripsLoaded();
                    }
                });
    }
}
