/*
 * Holds the state behind trip loading: the booking storage the presenter observes, a set of
 * reservation numbers to flag as newly added, and a clock-based refresh timestamp.
 * runAfterMinimumDelay only delays if recordRefreshTime has run before it. Otherwise the callback
 * runs at once on the calling thread.
 */
package unnamed;

import org.joda.time.DateTime;

import android.os.Handler;

import java.util.Collection;
import java.util.HashSet;

public final class MyTripsLoader {
    public RefreshInfo bookingRepository;
    private ClockProvider clock;
    BookingRepository storage;
    /**
     * Filled by the presenter from new-trip events and emptied by clearNewlyAdded; a HashSet, so
     * adding the same reservation twice keeps one entry.
     */
    Collection<String> newlyAddedReservations;
    private DateTime lastRefreshTimestamp;

    public MyTripsLoader(RefreshInfo bookingRepository, ClockProvider clock, BookingRepository storage) {
        newlyAddedReservations = new HashSet<>();
        this.bookingRepository = bookingRepository;
        this.lastRefreshTimestamp = null;
        this.clock = clock;
        this.storage = storage;
    }

    public final void recordRefreshTime() {
        this.lastRefreshTimestamp = this.clock.getClock();
    }

    // Runs the callback no earlier than 2000 ms after the recorded refresh time.
    public final void runAfterMinimumDelay(final LoaderCallback callback) {
        long restDelayTime = 0L;
        if (lastRefreshTimestamp != null) {
            // Example: refresh recorded at 10,000 ms and now 10,500 ms gives 2000 - 500 = 1500 ms
            // still to wait; after 2000 ms or more the delta is zero or negative and the callback
            // runs immediately.
            long delta = 2000L - (this.clock.getClock().getMillis() - this.lastRefreshTimestamp.getMillis());
            if (delta > 0L) {
                restDelayTime = delta;
            }
        }

        if (restDelayTime > 0L) {
            // A Handler built with no arguments binds to the calling thread's Looper, so the
            // delayed callback runs on that same thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    callback.onComplete();
                }
            }, restDelayTime);
        } else {
            callback.onComplete();
        }

    }

    public final void clearNewlyAdded() {
        newlyAddedReservations.clear();
    }
}
