/*
 * Tracks one booking refresh at a time for BookingRefresher2. startRefresh claims the refreshing
 * flag and resets the two request flags and two counters; fetch callbacks then clear the flags and
 * count bookings and boarding passes down, and each of the four report methods ends in
 * checkCompletion, which completes the session once both flags are clear and both counters are
 * zero. completeRefresh saves the refresh time only if every step succeeded and posts a FINISHED
 * RefreshEvent. A 30-second watchdog completes a stalled session as failed, and the finishing flag
 * diverts completion into a RefreshCompletedEvent.
 */
package unnamed;

import org.joda.time.DateTime;

import android.content.SharedPreferences;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.model.booking.BoardingPass;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class RefreshTracker {

    private final BookingRepository bookingStore;
    private final Watchdog watchdog;
    final RefreshPrefs prefs;
    private final ClockProvider clock;

    /**
     * True from startRefresh until completeRefresh clears it; while set, later starts join the
     * running session instead of resetting it.
     */
    public final AtomicBoolean refreshing;

    private final AtomicBoolean bookingsPending;
    private final AtomicBoolean passesPending;
    final AtomicBoolean finishing;
    /**
     * Bookings still awaited; set by setExpectedCount or startSingleBooking and counted down by
     * onBookingProcessed.
     */
    final AtomicInteger pendingBookings;
    /**
     * Boarding-pass requests in flight; BookingRefresher2 increments it under this object's lock
     * before each request, and onBoardingPassesProcessed decrements it.
     */
    final AtomicInteger pendingPasses;
    /**
     * Cleared by any failed step and restored only by startRefresh; gates saving the refresh time.
     */
    private boolean allSucceeded;

    private RefreshSession session;

    /**
     * False until the first startRefresh sets it, then true for the tracker's lifetime; it also
     * gates saving the refresh time.
     */
    private boolean refreshSaved;

    private String origin = null;
    public BookingFilter2 refreshType = null;

    public RefreshTracker(RefreshPrefs prefs, BookingRepository bookingStore, ClockProvider clock) {
        this.bookingStore = bookingStore;
        this.watchdog = new Watchdog();
        this.prefs = prefs;
        this.clock = clock;

        this.refreshing = new AtomicBoolean(false);
        this.bookingsPending = new AtomicBoolean(false);
        this.passesPending = new AtomicBoolean(false);
        this.finishing = new AtomicBoolean(false);
        this.pendingBookings = new AtomicInteger(0);
        this.pendingPasses = new AtomicInteger(0);
        this.allSucceeded = true;
    }

    public final synchronized boolean startRefresh(String origin, BookingFilter2 mode) {
        final boolean alreadyRefreshing = refreshing.getAndSet(true);
        if (!alreadyRefreshing) {
            ErrorReporter.setKey("New_Refresh", true);
            ErrorReporter.setKey("Refresh_Origin", origin);
            ErrorReporter.setKey("Refresh_Progress", true);
            // The session is built with the old refreshSaved value, so only the first session on
            // this tracker is marked as not restarted.
            session = new RefreshSession(origin, mode, refreshSaved, clock);
            allSucceeded = true;
            refreshSaved = true;
            refreshType = mode;
            this.origin = origin;
            // bookingsPending starts raised and passesPending cleared; the summary-list fetch
            // raises passesPending itself when it runs.
            bookingsPending.set(true);
            passesPending.set(false);
            pendingBookings.set(0);
            pendingPasses.set(0);
            DebugLog.logDebug();
            // The watchdog completes a session still running 30 seconds after it is scheduled as a
            // failure; checkCompletion restarts it each time progress is reported without
            // finishing.
            watchdog.schedule(new Runnable() {
                @Override
                public void run() {
                    if (refreshing.get()) {
                        DebugLog.logDebug();
                        completeRefresh(false);
                        ErrorReporter.logException(new RuntimeException("Watchdog detected long refresh after 30 seconds. " + pendingBookings.get() + " bookings pending."));
                    }
                }
            }, 30000);
        }
        // Posted on every call; a call that joins a running session sends success false and the
        // running session's origin, since origin is replaced only for a new session.
        postProgress(SyncState.IN_PROGRESS, !alreadyRefreshing);
        return alreadyRefreshing;
    }

    public final synchronized void startSingleBooking() {
        // startRefresh is synchronized too; the lock is reentrant, so the nested call goes
        // through.
        final boolean alreadyRefreshing = startRefresh("SingleBooking", BookingFilter2.SINGLE_BOOKING);
        if (!alreadyRefreshing) {
            // A new single-booking session waits for just this booking, so bookingsPending is
            // cleared because no unlinked fetch follows.
            pendingBookings.set(1);
            bookingsPending.set(false);
        } else {
            // Joining adds one to the running count, so 2 pending bookings become 3.
            pendingBookings.set(pendingBookings.get() + 1);
        }
    }

    public final void finishRefresh() {
        // Completes as a failure, so no refresh time is saved.
        completeRefresh(false);
        new StringBuilder("FAILED Bookings in progress ").append(pendingBookings.get()).append(" BP in progress ").append(pendingPasses.get());
        AppBootstrap.initStepFour();
    }

    final void completeRefresh(boolean success) {
        synchronized (this) {
            // One earlier failure keeps allSucceeded false, so a later completeRefresh(true) still
            // saves no time.
            allSucceeded = allSucceeded && success;
            if (allSucceeded && refreshSaved) {
                prefs.saveRefreshTime(refreshType);
            }
            // Normally the refreshing flag is cleared and FINISHED is posted only once; with
            // finishing set, refreshing stays true, the watchdog is not cancelled, and
            // RefreshCompletedEvent is posted instead.
            if (!finishing.get()) {
                if (refreshing.getAndSet(false)) {
                    ErrorReporter.setKey("Refresh_Progress", false);
                    postProgress(SyncState.FINISHED, allSucceeded);
                    watchdog.cancel();
                }
            } else {
                notifyRefreshDone();
            }
            // origin is cleared after the FINISHED event, which still carries it.
            origin = null;
        }
    }

    public final DateTime getLastRefreshTime(BookingFilter2 mode) {
        final SharedPreferences preferences = prefs.prefs();
        final long millis = preferences.getLong(RefreshPrefs.refreshPrefKey(mode), 0L);
        // 0 marks a type never refreshed or reset by clearCache, returned as null.
        if (millis == 0L) {
            return null;
        }
        return new DateTime(millis);
    }

    public final void markBookingsPending() {
        bookingsPending.set(true);
    }

    /**
     * Reply from the unlinked-summary fetch: a failure marks the session failed, and either way
     * bookingsPending clears before the completion check.
     */
    public final void onBookingsFetched(boolean success) {
        if (!success) {
            allSucceeded = false;
        }
        bookingsPending.set(false);
        checkCompletion();
    }

    public final void markPassesPending() {
        passesPending.set(true);
    }

    /**
     * Reply from the summary-list fetch: a failure marks the session failed, and either way
     * passesPending and the summary cache are cleared before the completion check.
     */
    public final void onUnlinkedFetched(boolean success) {
        if (!success) {
            allSucceeded = success;
        }
        passesPending.set(false);
        BookingSummaryCache.clearCache();
        checkCompletion();
    }

    /**
     * Replaces the count rather than adding to it; the session copy records the same number.
     */
    public final void setExpectedCount(int l) {
        pendingBookings.set(l);
        if (session != null) {
            session.expectedCount = l;
        }
    }

    public final void onBookingProcessed(Booking result, boolean success) {
        synchronized (this) {
            allSucceeded = allSucceeded && success;
            // When the last booking arrives the booking store is refreshed; earlier ones only
            // clear its cache.
            if (pendingBookings.decrementAndGet() == 0) {
                AppBootstrap.initStepFour();
                bookingStore.refresh();
            } else {
                bookingStore.clearCache();
            }

            checkCompletion();
        }

        // The update event is posted outside the lock and only for successes, carrying the saved
        // booking.
        if (success) {
            EventBusHelper.post(new BookingUpdateEvent(result));
        }
    }

    public final void onBoardingPassesProcessed(Booking booking, BoardingPass[] passes) {
        synchronized (this) {
            // Each pass reply, good or bad, frees one slot in pendingPasses.
            pendingPasses.decrementAndGet();
            checkCompletion();
        }

        // A failed reply arrives as null, posts nothing and leaves allSucceeded unchanged; a good
        // one posts one BoardingPassUpdateEvent per pass and adds the pass count to the session.
        if (passes != null) {
            for (BoardingPass mobilePass : passes) {
                EventBusHelper.post(
                    new BoardingPassUpdateEvent(mobilePass, booking));
            }

            if (session != null) {
                session.addProgress(passes.length);
            }
        }
    }

    private void checkCompletion() {
        synchronized (this) {
            // Acts on the session only while a refresh is running, so replies arriving after
            // completion only adjust the counters.
            if (refreshing.get()) {
                // All four conditions must hold: both fetch flags clear and both counters at zero.
                if (!bookingsPending.get() && !passesPending.get() && pendingBookings.get() == 0 && pendingPasses.get() == 0) {
                    completeRefresh(true);
                } else {
                    watchdog.restart();
                }
            }
            new StringBuilder("Bookings in progress ").append(pendingBookings.get()).append(" BP in progress ").append(pendingPasses.get());
            AppBootstrap.initStepFour();
        }
    }

    final void notifyRefreshDone() {
        EventBusHelper.post(new RefreshCompletedEvent());
        // finishing is cleared after the event is posted, ready for the next forced refresh.
        finishing.set(false);
    }

    private void postProgress(SyncState progress, boolean success) {
        EventBusHelper.post(new RefreshEvent(progress, success, origin));
    }
}
