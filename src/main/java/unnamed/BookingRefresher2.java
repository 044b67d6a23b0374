/*
 * Drives booking refreshes. refresh claims the shared RefreshTracker, then refreshByType starts
 * the summary-list fetch and the unlinked-summary fetch. processBookingSummary fetches each
 * selected booking, optionally loads offers per journey, saves it, queues its boarding passes and
 * reports every result to the tracker, which decides when the whole refresh is done. Each booking
 * counted as pending is settled by one onBookingProcessed call on every branch, and each
 * boarding-pass request is counted in pendingPasses before it is sent. refreshBooking does the
 * same for one reservation with a callback, and clearCache wipes stored data and refresh times in
 * the background.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.DbEntity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.model.BookingSummary;
import com.prinenor.jetstar.mobile.app.data.model.SplitBookingSummary;
import com.prinenor.jetstar.mobile.app.data.model.UnlinkedBookingSummary;
import com.prinenor.jetstar.mobile.app.data.model.booking.BoardingPass;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * It's a booking refresher.
 *
 */
public final class BookingRefresher2 {

    /**
     * Calls the callback's onFetched before the refresh starts and does not wait for the refresh to finish.
     */
    @Deprecated public final void refreshWithCallback(String origin, BookingFilter2 refreshType, Startable callback) {
        if (callback != null) {
            callback.onFetched();
        }
        // The boolean from refresh is dropped, so the callback cannot tell whether this call
        // started a refresh or found one already running.
        refresh(origin, refreshType);
    }

    /**
     * Starts a refresh of the bookings selected by {@code type} unless a refresh is already running.
     * @return whether a new refresh was started
     */
    public final boolean refresh(String origin, BookingFilter2 type) {
        // startRefresh returns true when a refresh is already running; the running session keeps
        // its own type and origin, and nothing for this call's type is fetched.
        boolean alreadyRefreshing = refreshState.startRefresh(origin, type);
        if (alreadyRefreshing) {
            AppBootstrap.initStepFour();
        } else {
            ErrorReporter.setKey("Forced_Refresh", "finished");
            // Only the call that claimed the tracker starts fetches through this method, so one
            // set of top-level requests is issued per session here.
            refreshByType(type);
            return true;
        }
        return false;
    }

    /**
     * Picks the requests for a filter. UPCOMING is the only type that loads offers for each
     * fetched booking. Every listed type except UNLINKED also fetches the full summary list, and
     * every listed type fetches unlinked summaries; the tracker waits for the flags these fetches
     * raise. Any other value, such as SINGLE_BOOKING, fetches nothing.
     */
    private void refreshByType(BookingFilter2 type) {
        switch (type) {
            case UPCOMING:
                fetchBookings(type, true);
                fetchUnlinkedBookings();
                break;
            case PAST:
            case NEW_BOOKINGS:
                fetchBookings(type, false);
                fetchUnlinkedBookings();
                break;
            case UNLINKED:
                fetchUnlinkedBookings();
                break;
            default:
                // Nothing was requested, so the session is closed at once; finishRefresh completes
                // it as a failure, so no refresh time is saved for this type.
                refreshState.finishRefresh();
                break;
        }
    }

    /**
     * Shared progress state: ForceRefreshResponseListener reads it too, and every fetch callback
     * below reports into it.
     */
    public final RefreshTracker refreshState;
    public final BookingRemoteClient bookingApi;
    /**
     * Supplies the DAOs and summary bookkeeping used to choose which bookings to fetch and to wipe
     * the tables in clearCache.
     */
    final BookingDatabase bookingRepository;
    /**
     * In-memory booking store; its cache is cleared after each saved booking so later reads see
     * the new row.
     */
    final BookingRepository bookingStore;
    final ClockProvider clock;
    private final Context context;
    /**
     * Supplies per-journey offer loading and the feature toggle read by refreshBooking.
     */
    final BoxeverRepository appConfig;

    public BookingRefresher2(RefreshTracker refreshState, BookingRemoteClient bookingApi, BookingDatabase bookingRepository, BookingRepository bookingStore, ClockProvider clock, Context context, BoxeverRepository appConfig) {
        this.refreshState = refreshState;
        this.bookingApi = bookingApi;
        this.bookingRepository = bookingRepository;
        this.bookingStore = bookingStore;
        this.clock = clock;
        this.context = context;
        this.appConfig = appConfig;
        // Registers on the event bus so onForcedRefreshRestart receives RefreshCompletedEvent
        // posts.
        EventBusHelper.register(this);
    }

    /**
     * Holds the offer-loading subscriptions still running; clearCache clears them before wiping
     * the tables.
     */
    final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Fetches unlinked booking summaries and stores them; this request's reply is what clears the
     * tracker's bookingsPending flag.
     */
    private void fetchUnlinkedBookings() {
        // Raised before the request so checkCompletion cannot finish the session before this
        // response arrives.
        refreshState.markBookingsPending();
        bookingApi.fetchUnlinkedBookings(new JsonResponseListener<UnlinkedBookingSummary[]>() {
            @Override
            public void onJsonResponse(UnlinkedBookingSummary[] summaries, int responseCode) {
                if (200 == responseCode) {
                    // On HTTP 200 the array goes to replaceUnlinkedSummaries as received; a null
                    // array counts as success too, and only a non-200 code marks the session
                    // failed.
                    bookingRepository.replaceUnlinkedSummaries(summaries);
                    if (summaries != null) {
                        refreshState.onBookingsFetched(true);
                    } else {
                        refreshState.onBookingsFetched(true);
                    }
                } else {
                    refreshState.onBookingsFetched(false);
                }
            }
        });
    }

    /**
     * Fetches the split summary list of upcoming and past trips, then the full bookings it
     * selects; this request's reply is what clears passesPending. The boolean is passed through to
     * switch on offer loading per booking.
     */
    private void fetchBookings(final BookingFilter2 refreshType, final boolean boxeverEnabled) {
        AppBootstrap.initStepTwo();

        // Raised before the request so the session stays open until the summary response has been
        // handled.
        refreshState.markPassesPending();

        bookingApi.fetchAllBookings(new JsonResponseListener<SplitBookingSummary>() {
            @Override public void onJsonResponse(SplitBookingSummary response, int responseCode) {
                if (200 == responseCode) {
                    // A new LinkedList holds both trip lists so addAll does not change the
                    // response's own list; the combined list goes first to removeStaleSummaries
                    // and then to JsrDb.createEntities.
                    final List<BookingSummary> toRemove = new LinkedList<>(response.getUpcomingTrips());
                    toRemove.addAll(response.getPastTrips());
                    bookingRepository.removeStaleSummaries(toRemove);
                    JsrDb.createEntities(toRemove);

                    // processBookingSummary runs before onUnlinkedFetched clears passesPending
                    // because it sets pendingBookings to the number of bookings to fetch.
                    // Reversed, the completion check inside onUnlinkedFetched could find every
                    // flag clear and pendingBookings at the zero set by startRefresh, and end the
                    // session before any booking was fetched.
                    processBookingSummary(refreshType, response, boxeverEnabled);
                    refreshState.onUnlinkedFetched(true);
                } else {
                    // A failed summary request still clears passesPending, so the session can end,
                    // but it is marked as failed.
                    refreshState.onUnlinkedFetched(false);
                }
            }
        });
    }

    /**
     * Builds the list of summaries to fetch for the filter, sets the tracker's expected count to
     * its size and requests each booking. Example: three summaries set pendingBookings to 3; each
     * response, good or bad, calls onBookingProcessed once, and the third brings the count to 0.
     */
    void processBookingSummary(BookingFilter2 type, SplitBookingSummary response, final boolean boxeverEnabled) {
        List<BookingSummary> summaryList = null;
        switch (type) {
            case UPCOMING:
                // UPCOMING: the server's upcoming trips plus whatever findMissingUpcomingSummaries
                // returns for this response.
                summaryList = new LinkedList<>(response.getUpcomingTrips());
                summaryList.addAll(bookingRepository.findMissingUpcomingSummaries(response));
                break;
            case PAST:
                // PAST: the server's past trips plus the result of findArrivedTrips.
                summaryList = new LinkedList<>(response.getPastTrips());
                summaryList.addAll(bookingRepository.findArrivedTrips(response));
                break;
            case NEW_BOOKINGS:
                // NEW_BOOKINGS: both trip lists together, narrowed by filterNewSummaries; any
                // other filter leaves summaryList null.
                List<BookingSummary> allUpcomingTrips = new LinkedList<>(response.getUpcomingTrips());
                allUpcomingTrips.addAll(response.getPastTrips());
                summaryList = bookingRepository.filterNewSummaries(allUpcomingTrips);
                break;
        }

        if (!CollectionUtils.isEmpty(summaryList)) {
            // The count is set before any request goes out, so no response can be counted against
            // a total that has not been set yet.
            refreshState.setExpectedCount(summaryList.size());
            for (final BookingSummary summaryItem: summaryList) {

                // Each request uses the summary's own reservation number and last name, which the
                // callback captures per loop pass.
                final String reservationNumber = summaryItem.getReservationNumber();
                final String passengerLastName = summaryItem.getPassengerLastName();

                bookingApi.fetchBooking(reservationNumber, passengerLastName, new JsonResponseListener<Booking>() {
                    @Override public void onJsonResponse(final Booking booking, int responseCode) {
                        // A booking counts only with HTTP 200, a body and at least one journey; a
                        // booking with no journeys goes to the failure branch.
                        if (200 == responseCode && booking != null && booking.getJourneys().size() > 0) {

                            // Compared case-insensitively through toUpperCase; a mismatch is only
                            // logged, and the returned booking is still saved.
                            if(!booking.getReservationNumber().toUpperCase().equals(reservationNumber.toUpperCase())) {
                                ErrorReporter.logException(new AppException("Asked for booking " + reservationNumber + " but got booking " + booking.getReservationNumber()));
                            }

                            if(boxeverEnabled) {
                                // Offer loading: each journey gets a back reference to its booking
                                // and is passed through appConfig.loadOffers, and toList gathers
                                // the results into one list that replaces the booking's journeys.
                                // subscribeOn moves the work to an io thread and no observeOn
                                // follows, so the saving consumer below also runs on a background
                                // thread.
                                Disposable sub = Observable.fromIterable(booking.getJourneys())
                                    .subscribeOn(Schedulers.io())
                                    .map(new Function() {
                                        @Override public Object apply(Object o) {
                                            Journey journey = (Journey) o;
                                            journey.setBooking(booking);
                                            return journey;
                                        }
                                    })
                                    .flatMap(new Function() {
                                        @Override
                                        public Object apply(Object o) {
                                            Journey journey = (Journey) o;
                                            // flatMap merges the observable that loadOffers
                                            // returns for each journey; toList emits only after
                                            // every one of them completes.
                                            return appConfig.loadOffers(journey);
                                        }
                                    })
                                    .toList()
                                    .map(new Function() {
                                        @Override
                                        public Object apply(Object o) {
                                            List journeys = (List) o;
                                            // The journey list is replaced only at this last step;
                                            // an error earlier leaves the booking's original list
                                            // in place.
                                            booking.setJourneys(journeys);
                                            return booking;
                                        }
                                    })
                                    .onErrorReturnItem(booking)
                                    .subscribe(new Consumer() {
                                        @Override
                                        public void accept(Object o) {
                                            final Booking bookingToSave = (Booking) o;
                                            // Stamped with the injected clock's time in
                                            // milliseconds before saving.
                                            bookingToSave.setLastUpdated(clock.getClock().getMillis());
                                            // The unlinked flag follows the login state at save
                                            // time: false when logged in, true otherwise.
                                            if (JsrApplication.appComponent.getLoginManager().isLoggedIn()) {
                                                bookingToSave.setUnlinked(false);
                                            } else {
                                                bookingToSave.setUnlinked(true);
                                            }

                                            // The whole booking is written in a batch, then the
                                            // store cache is cleared so the next read loads the
                                            // new row.
                                            JsrDb.replaceEntityInBatch(bookingToSave, Booking.class);

                                            bookingStore.clearCache();

                                            // Passes are requested only when wallet or in-app
                                            // passes are enabled, using the primary contact's last
                                            // name rather than the summary's.
                                            if (bookingToSave.isWalletPassEnabled() || bookingToSave.isAppPassEnabled()) {
                                                final String bookingReference = bookingToSave.getReservationNumber();
                                                final String lastName = BookingHelper.getPrimaryContact(bookingToSave).getLastName();
                                                final JsonResponseListener<BoardingPass[]> passesListener = new JsonResponseListener<BoardingPass[]>() {
                                                    @Override
                                                    public void onJsonResponse(BoardingPass[] newMobilePasses, int responseCode) {
                                                        if (200 == responseCode) {
                                                            final BoardingPass[] mobilePasses = BookingDatabase.saveBoardingPasses(bookingToSave, newMobilePasses);
                                                            refreshState.onBoardingPassesProcessed(bookingToSave, mobilePasses);
                                                        } else {
                                                            refreshState.onBoardingPassesProcessed(bookingToSave, null);
                                                        }
                                                    }
                                                };
                                                // pendingPasses goes up before the request and
                                                // before onBookingProcessed below, so when the last
                                                // booking takes pendingBookings to 0 the session
                                                // still waits for this pass reply; the listener
                                                // decrements it in either branch.
                                                synchronized (refreshState) {
                                                    refreshState.pendingPasses.incrementAndGet();
                                                }
                                                bookingApi.fetchBoardingPasses(
                                                    bookingReference,
                                                    lastName,
                                                    passesListener,
                                                    true);
                                            }
                                            // Reported as a success after the save, whether or not
                                            // passes were requested.
                                            refreshState.onBookingProcessed(bookingToSave, true);
                                        }
                                    });

                                    // Kept so clearCache can dispose it while offers are still
                                    // loading.
                                    disposables.add(sub);

                            } else {

                                // Without offer loading the same steps run directly on the
                                // callback's thread, using the fetched booking as it is.
                                final Booking bookingToSave = booking;

                                bookingToSave.setLastUpdated(clock.getClock().getMillis());
                                if (JsrApplication.appComponent.getLoginManager().isLoggedIn()) {
                                    bookingToSave.setUnlinked(false);
                                } else {
                                    bookingToSave.setUnlinked(true);
                                }

                                JsrDb.replaceEntityInBatch(bookingToSave, Booking.class);

                                bookingStore.clearCache();

                                if (bookingToSave.isWalletPassEnabled() || bookingToSave.isAppPassEnabled()) {
                                    final String bookingReference = bookingToSave.getReservationNumber();
                                    final String lastName = BookingHelper.getPrimaryContact(bookingToSave).getLastName();
                                    final JsonResponseListener<BoardingPass[]> passesListener = new JsonResponseListener<BoardingPass[]>() {
                                        @Override
                                        public void onJsonResponse(BoardingPass[] newMobilePasses, int responseCode) {
                                            if (200 == responseCode) {
                                                // booking and bookingToSave are the same object
                                                // here.
                                                final BoardingPass[] mobilePasses = BookingDatabase.saveBoardingPasses(booking, newMobilePasses);
                                                refreshState.onBoardingPassesProcessed(booking, mobilePasses);
                                            } else {
                                                refreshState.onBoardingPassesProcessed(booking, null);
                                            }
                                        }
                                    };
                                    synchronized (refreshState) {
                                        refreshState.pendingPasses.incrementAndGet();
                                    }
                                    bookingApi.fetchBoardingPasses(bookingReference, lastName, passesListener, true);
                                }
                                refreshState.onBookingProcessed(booking, true);
                            }
                        } else {
                            // A failed or empty response still settles its slot in
                            // pendingBookings, and marks the session failed.
                            refreshState.onBookingProcessed(null, false);
                        }
                    }
                });
            }
        } else {
            // Nothing to fetch; zero pending lets the session complete once the fetch flags clear.
            refreshState.setExpectedCount(0);
        }
    }

    /**
     * Refreshes one reservation, with offer loading switched on or off by the feature toggle
     * service.
     */
    public final void refreshBooking(final String reservationNumber, final String passengerLastName, BookingRefreshListener callback) {
        refreshBookingWithBoxever(reservationNumber, passengerLastName, appConfig.featureToggleService.isBoxeverEnabled(), callback);
    }

    /**
     * startSingleBooking counts this booking as pending, starting a session of its own or joining
     * a running one, before the request is sent.
     */
    public final void refreshBookingWithBoxever(final String reservationNumber, final String passengerLastName, boolean boxeverEnabled, BookingRefreshListener callback) {
        refreshState.startSingleBooking();
        fetchBooking(reservationNumber, passengerLastName, boxeverEnabled, callback);
    }

    /**
     * Fetches, saves and reports one booking, then tells the optional callback: onRefreshFailed on
     * each failure path, onRefresh with the saved booking on success.
     */
    private void fetchBooking(final String reservationNumber, String passengerLastName, final boolean boxeverEnabled, final BookingRefreshListener callback) {
        // An empty last name is filled from the cached booking's primary contact, when that
        // booking is found.
        if (TextUtils.isEmpty(passengerLastName)) {
            final Booking cachedBooking = bookingStore.findBooking(reservationNumber);

            if (cachedBooking != null) {
                passengerLastName = BookingHelper.getPrimaryContact(cachedBooking).getLastName();
            }
        }

        if (TextUtils.isEmpty(passengerLastName)) {
            // With no last name the request is not sent, but the slot counted by
            // startSingleBooking is still released as a failure so the session can finish.
            refreshState.onBookingProcessed(null, false);

            if (callback != null) {
                callback.onRefreshFailed();
            }
            return;
        }

        bookingApi.fetchBooking(reservationNumber, passengerLastName, new JsonResponseListener<Booking>() {
            @Override public void onJsonResponse(final Booking booking, int responseCode) {

                if (200 == responseCode && booking != null && booking.getJourneys().size() > 0) {

                    if(!booking.getReservationNumber().toUpperCase().equals(reservationNumber.toUpperCase())) {
                        ErrorReporter.logException(new AppException("Asked for booking " + reservationNumber + " but got booking " + booking.getReservationNumber()));
                    }

                    // Same offer-loading pipeline and save steps as in processBookingSummary, with
                    // the callback added at the end.
                    if(boxeverEnabled) {
                        Disposable sub = Observable.fromIterable(booking.getJourneys())
                            .subscribeOn(Schedulers.io())
                            .map(new Function() {
                                @Override public Object apply(Object o) {
                                    Journey journey = (Journey) o;
                                    journey.setBooking(booking);
                                    return journey;
                                }
                            })
                            .flatMap(new Function() {
                                @Override
                                public Object apply(Object o) {
                                    Journey journey = (Journey) o;
                                    return appConfig.loadOffers(journey);
                                }
                            })
                            .toList()
                            .map(new Function() {
                                @Override
                                public Object apply(Object o) {
                                    List journeys = (List) o;
                                    booking.setJourneys(journeys);
                                    return booking;
                                }
                            })
                            .onErrorReturnItem(booking)
                            .subscribe(new Consumer() {
                                @Override
                                public void accept(Object o) {
                                    final Booking bookingToSave = (Booking) o;
                                    bookingToSave.setLastUpdated(clock.getClock().getMillis());

                                    if (JsrApplication.appComponent.getLoginManager().isLoggedIn()) {
                                        bookingToSave.setUnlinked(false);
                                    } else {
                                        bookingToSave.setUnlinked(true);
                                    }

                                    JsrDb.replaceEntityInBatch(bookingToSave, Booking.class);

                                    bookingStore.clearCache();

                                    if (bookingToSave.isWalletPassEnabled() || bookingToSave.isAppPassEnabled()) {
                                        final String bookingReference = bookingToSave.getReservationNumber();
                                        final String lastName = BookingHelper.getPrimaryContact(bookingToSave).getLastName();
                                        final JsonResponseListener<BoardingPass[]> passesListener = new JsonResponseListener<BoardingPass[]>() {
                                            @Override
                                            public void onJsonResponse(BoardingPass[] newMobilePasses, int responseCode) {
                                                if (200 == responseCode) {
                                                    final BoardingPass[] mobilePasses = BookingDatabase.saveBoardingPasses(bookingToSave, newMobilePasses);
                                                    refreshState.onBoardingPassesProcessed(bookingToSave, mobilePasses);
                                                } else {
                                                    refreshState.onBoardingPassesProcessed(bookingToSave, null);
                                                }
                                            }
                                        };
                                        synchronized (refreshState) {
                                            refreshState.pendingPasses.incrementAndGet();
                                        }
                                        bookingApi.fetchBoardingPasses(
                                            bookingReference,
                                            lastName,
                                            passesListener,
                                            true);
                                    }
                                    // The tracker has counted the booking and posted its update
                                    // event before the callback runs.
                                    refreshState.onBookingProcessed(bookingToSave, true);
                                    if (callback != null) {
                                        callback.onRefresh(bookingToSave);
                                    }
                                }
                            });
                        disposables.add(sub);
                    } else {
                        final Booking bookingToSave = booking;

                        bookingToSave.setLastUpdated(clock.getClock().getMillis());

                        if (JsrApplication.appComponent.getLoginManager().isLoggedIn()) {
                            bookingToSave.setUnlinked(false);
                        } else {
                            bookingToSave.setUnlinked(true);
                        }

                        JsrDb.replaceEntityInBatch(bookingToSave, Booking.class);

                        bookingStore.clearCache();

                        if (bookingToSave.isWalletPassEnabled() || bookingToSave.isAppPassEnabled()) {
                            final String bookingReference = bookingToSave.getReservationNumber();
                            final String lastName = BookingHelper.getPrimaryContact(bookingToSave).getLastName();
                            final JsonResponseListener<BoardingPass[]> passesListener = new JsonResponseListener<BoardingPass[]>() {
                                @Override
                                public void onJsonResponse(BoardingPass[] newMobilePasses, int responseCode) {
                                    if (200 == responseCode) {
                                        final BoardingPass[] mobilePasses = BookingDatabase.saveBoardingPasses(booking, newMobilePasses);
                                        refreshState.onBoardingPassesProcessed(booking, mobilePasses);
                                    } else {
                                        refreshState.onBoardingPassesProcessed(booking, null);
                                    }
                                }
                            };
                            synchronized (refreshState) {
                                refreshState.pendingPasses.incrementAndGet();
                            }
                            bookingApi.fetchBoardingPasses(bookingReference, lastName, passesListener, true);
                        }
                        refreshState.onBookingProcessed(booking, true);
                        if (callback != null) {
                            callback.onRefresh(booking);
                        }
                    }
                } else {
                    // The pending slot is released as a failure before the callback hears of it.
                    refreshState.onBookingProcessed(null, false);
                    if (callback != null) {
                        callback.onRefreshFailed();
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread for each RefreshCompletedEvent and starts a NEW_BOOKINGS refresh
     * with the origin "Forced Refresh".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onForcedRefreshRestart(RefreshCompletedEvent evt) {
        EventBusHelper.ensureInitialized();
        final BookingFilter2 refreshMode = BookingFilter2.NEW_BOOKINGS;
        final boolean started = refresh("Forced Refresh", refreshMode);
        // refresh returns false while the tracker is still marked as refreshing, for example after
        // completeRefresh took its finishing branch, which posts this event without clearing that
        // flag. The fetches are then started directly and report into the running session.
        if (!started) {
            refreshByType(refreshMode);
            ErrorReporter.setKey("Forced_Refresh", "at_end");
        } else {
            ErrorReporter.setKey("Forced_Refresh", "at_once");
        }
    }

    /**
     * Copies the fields into locals for use inside the anonymous block, which runs through Completable
     * with Schedulers.io().
     */
    public final void clearCache() {

        final BookingRemoteClient bookingApi2 = this.bookingApi;

        final BookingDatabase bookingRepository2 = this.bookingRepository;

        final RefreshTracker refreshState2 = this.refreshState;

        final BookingRepository bookingStore2 = this.bookingStore;

        // The wipe runs on an io thread and clearCache returns at once, so callers cannot assume
        // the tables are empty when it returns.
        Completable.fromAction(new Action() {
            @Override
            public void run() {

                // Shuts down the remote client and stops offer loading that is still running
                // before the tables are emptied, so no late booking is written back.
                bookingApi2.shutdown();
                // CompositeDisposable.clear disposes every held subscription and leaves the
                // container usable for later ones.
                disposables.clear();

                // Each table is read and deleted in its own try block, so an SQLException on one
                // table is printed and the remaining tables are still wiped.
                try {
                    List summaries = bookingRepository2.summaryDao.queryForAll();
                    // queryForAll returns a raw List, copied into a typed array because
                    // deleteEntitiesInBatch takes an array plus the entity class.
                    JsrDb.deleteEntitiesInBatch((BookingSummary[]) summaries.toArray(new BookingSummary[summaries.size()]),
                            BookingSummary.class);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                try {
                    List bookings = bookingRepository2.bookingDao.queryForAll();
                    JsrDb.deleteEntitiesInBatch((Booking[]) bookings.toArray(new Booking[bookings.size()]), Booking.class);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                try {
                    List unlinkedSummaries = bookingRepository2.unlinkedSummaryDao.queryForAll();
                    JsrDb.deleteEntitiesInBatch((UnlinkedBookingSummary[]) unlinkedSummaries.toArray(new UnlinkedBookingSummary[unlinkedSummaries.size()]),
                            UnlinkedBookingSummary.class);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                try {
                    List passes = bookingRepository2.boardingPassDao.queryForAll();
                    JsrDb.deleteEntitiesInBatch((BoardingPass[]) passes.toArray(new BoardingPass[passes.size()]), BoardingPass.class);
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                // The summary cache, unlinked-booking list and booking store are cleared after the
                // tables, so no in-memory copy outlives the deleted rows.
                BookingSummaryCache.clearCache();

                UnlinkedBookingRepository.clearUnlinkedBookings();

                bookingStore2.clearCache();

                // A running session is ended through finishRefresh as a failure, so no refresh
                // time is saved for it.
                if (refreshState2.refreshing.get()) {
                    refreshState2.finishRefresh();
                }

                SharedPreferences.Editor editor = refreshState2.prefs.prefs().edit();
                // Every filter's refresh time is set to 0, which getLastRefreshTime treats as
                // never refreshed and returns as null.
                for (BookingFilter2 type: BookingFilter2.values()) {
                    editor.putLong(RefreshPrefs.refreshPrefKey(type), 0L);
                }
                // commit writes synchronously; this already runs on the io thread.
                editor.commit();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }
}
