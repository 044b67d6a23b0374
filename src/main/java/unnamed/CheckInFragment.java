/*
 * Shows the user's upcoming bookings as a check-in list, or hands off to check-in navigation
 * instead. onCreateView redirects when it gets arguments, when no booking has an upcoming leg, or
 * when the user is not logged in. Otherwise populateList splits the upcoming bookings by
 * availability value and sorts each group by next departure. It then stacks headers, ad-wrapped
 * lists and a footer in a SectionedAdapter. Refreshes go through bookingService, and a FINISHED
 * RefreshEvent from the event bus rebuilds the whole list; events arrive only between onStart and
 * onStop.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.custom.AvailableBooking;
import com.prinenor.jetstar.mobile.app.data.custom.UnavailableBooking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;
import com.prinenor.mobile.tad.AdConfiguration;
import com.prinenor.mobile.tad.adapter.AdAdapter;
import com.prinenor.mobile.tad.internal.AdListPositionCalculator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CheckInFragment extends BaseFragment implements ActionListener {
    /**
     * Orders bookings by the actual departure date-time of each booking's next leg to depart,
     * earliest first, because compareTo is ascending. The unavailable comparator below applies the
     * same rule to the other wrapper type.
     */
    private static final Comparator<AvailableBooking> availableComparator = new Comparator<AvailableBooking>() {
        @Override
        public int compare(AvailableBooking lhs, AvailableBooking rhs) {
            Leg leftLeg = BookingHelper.getNextLegToDepart(BookingHelper.getAllLegs(lhs.getBooking()));
            Leg rightLeg = BookingHelper.getNextLegToDepart(BookingHelper.getAllLegs(rhs.getBooking()));
            return leftLeg.getActualDepartureDateTime().compareTo(rightLeg.getActualDepartureDateTime());
        }
    };
    private static final Comparator<UnavailableBooking> unavailableComparator = new Comparator<UnavailableBooking>() {
        @Override
        public int compare(UnavailableBooking lhs, UnavailableBooking rhs) {
            Leg leftLeg = BookingHelper.getNextLegToDepart(BookingHelper.getAllLegs(lhs.getBooking()));
            Leg rightLeg = BookingHelper.getNextLegToDepart(BookingHelper.getAllLegs(rhs.getBooking()));

            return leftLeg.getActualDepartureDateTime().compareTo(rightLeg.getActualDepartureDateTime());
        }
    };

    /**
     * Public so that the inject call in onCreate can fill them. None of them may be used before
     * that call.
     */
    public BookingRepository bookings;
    public BookingRefresher2 bookingService;
    public LoginManager availabilityChecker;
    public MyTripsLoader dataRefresher;
    public FeatureToggleService featureToggles;
    public CheckInNavigator checkInNavigator;

    /**
     * These view fields stay null when onCreateView returns early, which is why showRefreshing and
     * the delayed refresh callback check refreshLayout for null.
     */
    SectionedAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getActivity();
        AdobeTracker.trackState(getScreenName(R.string.fragment_check_in), (HashMap) null);
        // Injection has to happen here, because onCreateView reads bookings, availabilityChecker,
        // checkInNavigator and featureToggles straight away.
        JsrApplication.appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle inState) {
        // Any arguments bundle is treated as a direct check-in request. The fragment finishes
        // itself, passes booking_ref, last_name and the push flag to the navigator, and returns no
        // view. Missing keys reach the navigator as null or false.
        if (this.getArguments() != null) {
            this.finish();
            String confirmationCode = this.getArguments().getString("booking_ref");
            String lastName = this.getArguments().getString("last_name");
            boolean fromPush = this.getArguments().getBoolean("initiated_from_notification");
            checkInNavigator.navigateToCheckIn(confirmationCode, lastName, fromPush, getFragmentManager(), getContext());
            return null;
        }
        // Uses the same upcoming-leg filter as getCheckInBookings. For example, three bookings
        // whose legs have all departed give a count of 0, which triggers the fallback below.
        int upcomingBookings = 0;
        for (Booking booking : this.bookings.getBookings()) {
            if (!BookingHelper.hasNoUpcomingLeg(booking)) {
                ++upcomingBookings;
            }
        }
        // With nothing to list, or with no signed-in user, the generic check-in entry opens
        // instead. The direct-check-in toggle chooses the form of that entry.
        if (upcomingBookings == 0 || !this.availabilityChecker.isLoggedIn()) {
            this.finish();
            CheckInNavigator.openCheckIn(featureToggles.isDirectCheckInEnabled(), getFragmentManager());
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_check_in, null);
        this.listView = (ListView) view.findViewById(R.id.sectioned_adapter_list);
        this.refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.home_page_swipe_refresh_layout);
        // Swipe gestures arrive at onRefresh, which starts refreshBookings.
        this.refreshLayout.setOnRefreshListener(this);
        this.setRefreshEnabled(true);
        // populateList calls setAdapter on listView, so listView must be assigned first.
        this.populateList(inflater);
        return view;
    }

    /**
     * Builds a new SectionedAdapter on every call, both from onCreateView and after a finished
     * refresh. The available part always comes first. The unavailable part is appended only when
     * that group is non-empty.
     */
    final void populateList(LayoutInflater inflater) {
        Pair<List<Booking>, List<Booking>> groupedBookings = this.splitBookingsByAvailability();
        this.adapter = new SectionedAdapter();
        // With no available bookings, only the header and a plain footer button are added, with no
        // ad adapter.
        if (groupedBookings.first.isEmpty()) {
            this.adapter = this.addAvailableHeader(inflater, this.adapter);
        } else {
            this.adapter = this.addAvailableSection(inflater, this.adapter, groupedBookings);
        }
        this.adapter = this.addUnavailableSection(inflater, this.adapter, groupedBookings);
        this.listView.setAdapter(this.adapter);
    }

    /**
     * Add the check-in header and footer for when no booking is available for check-in.
     *
     * @param inflater The layout inflater from the UI thread.
     * @param adapter  The sectioned adapter to add views to.
     * @return The sectioned adapter provided initially, but with a header and footer added.
     */
    private SectionedAdapter addAvailableHeader(final LayoutInflater inflater, final SectionedAdapter adapter) {
        final JsrTextView textView = (JsrTextView) inflater.inflate(R.layout.list_item_header, null);
        textView.setTranslatedText("MCI-app-CheckInAvailable");
        adapter.addView(textView);

        final View bottomButton = inflater.inflate(R.layout.list_item_check_in_footer, null);
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckInNavigator.openCheckIn(featureToggles.isDirectCheckInEnabled(), getFragmentManager());
            }
        });
        adapter.addView(bottomButton);

        return adapter;
    }

    /**
     * Wraps each available booking with the long date format and sorts by next departure. Rows are
     * added in this order: header, the booking list interleaved with ads, then the footer note.
     */
    private SectionedAdapter addAvailableSection(final LayoutInflater inflater, final SectionedAdapter adapter, final Pair<List<Booking>, List<Booking>> groupedBookings) {
        final UtcDateFormat utcDateFormat = DateFormats.getLongDateFormat(this.getActivity());
        final List<AvailableBooking> availableBookings = new ArrayList<>();
        final List<Booking> firstBookings = groupedBookings.first;
        for (final Booking booking : firstBookings) {
            availableBookings.add(new AvailableBooking(booking, utcDateFormat));
        }
        Collections.sort(availableBookings, availableComparator);
        final AvailableBookingAdapter availableAdapter = new AvailableBookingAdapter(this.getActivity(), availableBookings);
        // Tapping a row starts check-in with the reservation number and the primary contact's last
        // name. fromPush is always false here.
        availableAdapter.listener = new AvailableBookingListener() {
            @Override
            public void onBookingClick(final AvailableBooking booking) {
                CheckInFragment.this.checkInNavigator.navigateToCheckIn(
                        booking.getBooking().getReservationNumber(),
                        BookingHelper.getPrimaryContact(booking.getBooking()).getLastName(),
                        false,
                        CheckInFragment.this.getFragmentManager(),
                        CheckInFragment.this.getContext()
                );
            }
        };

        // The ad adapter places ads among the booking rows and also allows an ad after the last
        // row.
        final AdAdapter autoAdAdapter = new AdAdapter(this.getActivity(), availableAdapter, "mobile-check-in", "available-trips");
        autoAdAdapter.setTailAdEnabled(true);

        final JsrTextView textView = (JsrTextView) inflater.inflate(R.layout.list_item_header, null);
        textView.setTranslatedText("MCI-app-CheckInAvailable");
        adapter.addView(textView);

        adapter.addAdapter(autoAdAdapter);

        // This uses a different footer layout from addAvailableHeader, but the click action is the
        // same.
        final View bottomButton = inflater.inflate(R.layout.list_item_check_in_footer_note, null);
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                CheckInNavigator.openCheckIn(CheckInFragment.this.featureToggles.isDirectCheckInEnabled(), CheckInFragment.this.getFragmentManager());
            }
        });
        adapter.addView(bottomButton);

        return adapter;
    }

    /**
     * When the second group is empty, nothing is added and the same adapter is returned unchanged.
     */
    private SectionedAdapter addUnavailableSection(final LayoutInflater inflater, final SectionedAdapter adapter, final Pair<List<Booking>, List<Booking>> groupedBookings) {
        final UtcDateFormat utcDateFormat = DateFormats.getLongDateFormat(this.getActivity());
        if (!groupedBookings.second.isEmpty()) {
            final List<UnavailableBooking> unavailableBookings = new ArrayList<>();
            final List<Booking> secondBookings = groupedBookings.second;
            for (final Booking booking2 : secondBookings) {
                unavailableBookings.add(new UnavailableBooking(booking2, utcDateFormat));
            }
            Collections.sort(unavailableBookings, CheckInFragment.unavailableComparator);
            final UnavailableBookingAdapter unavailableAdapter = new UnavailableBookingAdapter(this.getActivity(), unavailableBookings);
            final JsrTextView textView = (JsrTextView) inflater.inflate(R.layout.list_item_header, null);
            textView.setTranslatedText("MCI-app-CheckInUnavailable");
            adapter.addView(textView);
            final AdAdapter autoAdAdapter = new AdAdapter(this.getActivity(), unavailableAdapter, "mobile-check-in", "available-trips");
            // Passes the available count (0 when that group is empty) so that the ad sequence
            // carries on from the section above rather than restarting.
            final int[] adPlacement = calculateAdPlacement(autoAdAdapter.getAdConfiguration(), groupedBookings.first.size());
            // Element 0 becomes the list start for the first ad and element 1 the occurrence
            // modifier, both taken from calculateAdPlacement.
            autoAdAdapter.getAdConfiguration().setListStart(adPlacement[0]);
            autoAdAdapter.setOccurrenceModifier(adPlacement[1]);
            autoAdAdapter.setTailAdEnabled(true);
            adapter.addAdapter(autoAdAdapter);
        }
        return adapter;
    }

    /**
     * Returns a new list holding only bookings that still have an upcoming leg. The repository's
     * list is left unmodified.
     */
    private List<Booking> getCheckInBookings() {
        List<Booking> x = this.bookings.getBookings();
        List<Booking> out = new ArrayList<>();
        for (Booking booking : x) {
            if (!BookingHelper.hasNoUpcomingLeg(booking)) {
                out.add(booking);
            }
        }
        return out;
    }

    /**
     * Continues the ad pattern of the available section into the unavailable section:
     * returns the list start for the next ad and the number of ads already placed.
     */
    private static int[] calculateAdPlacement(AdConfiguration adConfiguration, int bookings) {
        // The calculator returns a SparseIntArray whose values are either AD_MARKER or other
        // entries, and it is read by keys from size-1 down to 0.
        SparseIntArray x = AdListPositionCalculator.calculate(adConfiguration.getListStart(), adConfiguration.getListFrequency(), bookings, true);
        int[] out = new int[2];
        int placementOffset = 0;
        int ads = 0;
        boolean nextIsAd = false;

        // Walking backwards, ads counts every marker. placementOffset counts only the entries
        // after the last marker, because nextIsAd stays true once a marker is seen. For entries
        // item, item, AD, item, item this gives ads 1 and offset 2.
        for (int i = x.size() - 1; i >= 0; i--) {
            if (x.get(i) == AdListPositionCalculator.AD_MARKER) {
                ads++;
                nextIsAd = true;
            }

            if (!nextIsAd) {
                placementOffset++;
            }
        }

        // Continuing that example with a frequency of 3, the start is 3 - 2 = 1. With no marker at
        // all, the offset equals the entry count, so the start can be zero or below.
        out[0] = adConfiguration.getListFrequency() - placementOffset;
        out[1] = ads;

        return out;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.showNativeHeader();
        this.setTitle("HP-MCI");
        this.setBackEnabled(isBackButtonRequested());
        this.setRefreshEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits event delivery to the started state.
        EventBusHelper.register(this);
        // Avoids starting a second refresh while one is already running. In that case it only
        // shows the spinner.
        if (!bookingService.refreshState.refreshing.get()) {
            bookingService.refresh("MyTrips", BookingFilter2.UPCOMING);
        } else {
            showRefreshing();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    /**
     * Returns a pair with available bookings first and all other upcoming bookings second.
     */
    private Pair<List<Booking>, List<Booking>> splitBookingsByAvailability() {
        List<Booking> x = getCheckInBookings();
        List<Booking> available = new ArrayList<>();
        List<Booking> unavailable = new ArrayList<>();

        for (Booking booking : x) {
            // Only a check-in availability value of exactly 1 counts as available. Any other value
            // goes to the second list.
            if (booking.getCheckInAvailability() == 1) {
                available.add(booking);
            } else {
                unavailable.add(booking);
            }
        }
        return new Pair<List<Booking>, List<Booking>>(available, unavailable);
    }

    /**
     * Skips the call when the layout was never created or is already spinning.
     */
    private void showRefreshing() {
        if (this.refreshLayout != null && !this.refreshLayout.isRefreshing()) {
            this.refreshLayout.setRefreshing(true);
        }
    }

    /**
     * When offline, it posts FlagEvent(false), stops the spinner and sends no request. When
     * online, it fetches account info and then, whatever the result code, records the refresh time
     * and refreshes the upcoming bookings.
     */
    private void refreshBookings() {
        if (!AppUtils.isNetworkConnected()) {
            EventBusHelper.post(new FlagEvent(false));
            if (this.refreshLayout != null) {
                this.refreshLayout.setRefreshing(false);
            }
            return;
        }
        this.showRefreshing();
        this.availabilityChecker.fetchAccountInfo(new DialogResultListener() {
            @Override
            public void onResult(int result) {
                CheckInFragment.this.dataRefresher.recordRefreshTime();
                CheckInFragment.this.bookingService.refresh("MyTrips", BookingFilter2.UPCOMING);
            }
        }, true);
    }

    @Override
    public void onRefresh() {
        this.refreshBookings();
    }

    @Override
    public void onRefreshAction() {
        this.refreshBookings();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookingUpdateEvent(final BookingUpdateEvent event) {
        EventBusHelper.ensureInitialized();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBookingsEvent(final RefreshEvent event) {
        EventBusHelper.ensureInitialized();
        new StringBuilder("onRefreshBookingsEvent(): ").append(Thread.currentThread().getName());
        // IN_PROGRESS shows the spinner. FINISHED waits for the data refresher's minimum delay,
        // then stops the spinner and rebuilds the list. Other states are ignored.
        if (event.state == SyncState.IN_PROGRESS) {
            this.showRefreshing();
        }
        if (event.state == SyncState.FINISHED) {
            this.dataRefresher.runAfterMinimumDelay(new LoaderCallback() {
                @Override
                public void onComplete() {
                    // The view may have been torn down before the delayed callback runs.
                    if (CheckInFragment.this.refreshLayout == null) {
                        return;
                    }
                    CheckInFragment.this.refreshLayout.setRefreshing(false);
                    CheckInFragment.this.populateList(CheckInFragment.this.getLayoutInflater());
                }
            });
        }
    }
}
