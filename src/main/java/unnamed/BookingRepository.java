/*
 * Holds an in-memory list of stored bookings, loaded lazily from BookingDatabase and reloaded on
 * refresh or after a delete. getBookings loads synchronously on first use, while observeBookings
 * defers the load to subscription and then posts a BookingsRefreshedEvent. The loaded flag and the
 * bookings reference are the shared state, and reloadBookings and clearCache synchronize on the
 * instance so they never interleave.
 */
package unnamed;

import org.joda.time.DateTime;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BookingRepository {

    private final ClockProvider clock;
    private final BookingDatabase database;

    /**
     * Each reload replaces the list object, so a list handed out earlier keeps its old contents.
     * clearCache, however, empties the current list in place.
     */
    List<Booking> bookings = new CopyOnWriteArrayList<>();
    private boolean loaded;

    public BookingRepository(ClockProvider clock, BookingDatabase database) {
        this.clock = clock;
        this.database = database;
    }

    /**
     * Matches the reservation number ignoring case, loading first if needed; returns the first
     * match, or null.
     */
    public final Booking findBooking(String bookingRef) {
        for (Booking b : getBookings()) {
            if (b.getReservationNumber().equalsIgnoreCase(bookingRef)) {
                return b;
            }
        }

        return null;
    }

    public final List<Booking> getBookings() {
        if (!loaded) {
            reloadBookings();
        }

        return bookings;
    }

    /**
     * When loaded, emits the current list at once; otherwise it reloads on subscription, on the
     * subscribing thread, and posts the event on each such load.
     */
    public final Single<List<Booking>> observeBookings() {
        return loaded ? Single.just(bookings) : Single.fromCallable(new Callable<List<Booking>>() {
            @Override
            public final List<Booking> call() {
                reloadBookings();
                EventBusHelper.post(new BookingsRefreshedEvent());
                return bookings;
            }
        });
    }

    /**
     * One load at a time, and a clear waits for a load under way: a load that read the database
     * before a booking's write can then not put its older list back after that write's clear.
     */
    final synchronized void reloadBookings() {
        DateTime currentJsrDateTime = clock.getClock();
        bookings = new CopyOnWriteArrayList<>(database.loadAllBookings());
        loaded = true;
    }

    /**
     * Always reads the database again, whatever the loaded flag says.
     */
    public final void refresh() {
        loaded = false;
        reloadBookings();
    }

    /**
     * Empties the list object that callers may still hold, then marks the cache unloaded so the
     * next read goes to the database.
     */
    public final synchronized void clearCache() {
        bookings.clear();
        loaded = false;
    }

    /**
     * Deletes from the database first and then reloads, so the list no longer holds the removed
     * booking.
     */
    public final void deleteBooking(String bookingRef) {
        database.deleteBooking(bookingRef);
        refresh();
    }

    /**
     * Emits the booking whose next departing leg has the smallest flight countdown. Each booking
     * is changed in place by setting its upcoming leg, and bookings without a next leg are
     * dropped. If none remain, the Single fails with NoSuchElementException.
     */
    public final Single<Booking> observeNextBooking() {
        return observeBookings()
                .flatMapObservable(new Function<List<Booking>, Observable<Booking>>() {
                    @Override
                    public final Observable<Booking> apply(List<Booking> bookings) {
                        return Observable.fromIterable(bookings);
                    }
                })
                .map(new Function<Booking, Booking>() {
                    @Override
                    public final Booking apply(Booking b) {
                        b.setUpcomingLeg(BookingHelper.getNextLegToDepart(BookingHelper.getAllLegs(b)));
                        return b;
                    }
                })
                .filter(new Predicate<Booking>() {
                    @Override
                    public final boolean test(Booking b) {
                        Leg next = b.getUpcomingLeg();
                        return next != null;
                    }
                })
                .sorted(new Comparator<Booking>() {
                    @Override
                    public final int compare(Booking b1, Booking b2) {
                        // Ascending order: a countdown of 30 sorts before 120.
                        return b1.getUpcomingLeg().getFlightCountdown() - b2.getUpcomingLeg().getFlightCountdown();
                    }
                })
                .firstOrError();
    }
}
