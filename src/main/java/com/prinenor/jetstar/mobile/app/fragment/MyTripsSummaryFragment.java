/*
 * Shows the summary screen for one stored booking as a list. Its headers hold an optional
 * confirmation message, a last-updated row and a booking card with payment status. Its rows are
 * the booking's journeys and hotels in sorted order, and its footer holds the itinerary, boarding
 * pass, change and cancel buttons. onCreateView reads the arguments, looks up the booking and
 * builds these views once; populateSummary and the button update methods then fill them, and they
 * run again from the refresh callbacks. Pull-to-refresh, the action bar refresh and
 * BookingRefreshEvent all go through loadBooking, and event bus subscriptions are live only
 * between onStart and onStop.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.MyTripSummaryCellData;
import com.prinenor.jetstar.mobile.app.data.model.booking.BookedHotel;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;
import com.prinenor.jetstar.mobile.app.data.model.booking.UsComplianceSettings;
import com.prinenor.jetstar.mobile.app.fragment.mytrips.ConfirmationViewHolder;
import com.prinenor.jetstar.mobile.app.fragment.mytrips.requiredinfo.RequiredInformationDialog;
import com.prinenor.jetstar.mobile.app.fragment.web.mmb.MmbWebAppInterface$MessagePayload$Journey;
import com.prinenor.jetstar.mobile.app.fragment.web.mmb.MmbWebAppInterface$MessagePayload$Message;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;
import com.prinenor.jetstar.mobile.app.view.BannerContainer;
import com.prinenor.jetstar.mobile.app.view.JsrButton;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionListener;
import unnamed.AdobeTracker;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.BookingChangeOutcome;
import unnamed.BookingCardBinder;
import unnamed.BookingHelper;
import unnamed.BookingRefreshEvent;
import unnamed.BookingRefresher2;
import unnamed.BookingRepository;
import unnamed.BoardingPassManager;
import unnamed.BoardingPassUpdateEvent;
import unnamed.CultureManager;
import unnamed.DateFormats;
import unnamed.EventBusHelper;
import unnamed.FlagEvent;
import unnamed.FragmentEntry;
import android.support.v4.app.FragmentManager;
import unnamed.LoginManager;
import unnamed.MyTripSummaryAdapter;
import unnamed.RefreshListener;
import unnamed.SummaryWebViewClient;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UtcDateFormat;
import unnamed.WebViewUtils;

public class MyTripsSummaryFragment extends BaseFragment implements RefreshListener, ActionListener {

    @BindView(R.id.summary_list)
    ListView summaryList;

    @BindView(R.id.ptr_layout)
    SwipeRefreshLayout ptrLayout;

    @BindView(R.id.banner_container)
    BannerContainer bannerContainer;

    /**
     * Package-visible so the listener classes can read it and the refresh callback can replace it;
     * it is null until onCreateView finds it in bookingStore.
     */
    Booking booking;

    private View paymentView;
    private View footerView;
    private JsrButton boardingPassButton;
    private JsrButton changeFlightButton;
    private JsrButton cancelButton;

    /**
     * Set only when a confirmation message was shown; the refresh rebuild removes it from the
     * list.
     */
    View confirmationHeader;
    /**
     * Reset in onCreate and set once the confirmation block runs. A view recreated for the same
     * fragment instance, as when returning from the back stack, therefore does not build the
     * header again.
     */
    private Boolean confirmationShown;
    private JsrTextView lastUpdatedText;
    /**
     * Comes from the is_empty_booking argument; when true, the stored booking is deleted, the
     * footer is left out and the list has no rows.
     */
    boolean isEmptyBooking;

    /**
     * Must be set before onCreateView, which uses it to look up and possibly delete the booking.
     */
    public BookingRepository bookingStore;

    /**
     * Its isLoggedIn result decides which boarding pass paths and labels are offered.
     */
    public LoginManager passEligibility;

    /**
     * Read at click time by the change and cancel listeners, and once per view creation for the
     * date-of-birth dialog.
     */
    public FeatureToggleService featureToggles;

    /**
     * Used by loadBooking to fetch a fresh copy of the booking.
     */
    public BookingRefresher2 bookingService;

    /**
     * Does not show the fragment itself; it posts a FragmentEntry on the event bus for a
     * subscriber to place. confirm_status is left out when confirm is null or empty, so no
     * confirmation header is built later.
     */
    public static void newInstance(String bookingId, String confirm) {
        Fragment myTripsSummaryFragment = new MyTripsSummaryFragment();
        Bundle arguments = new Bundle();
        arguments.putString("booking_id", bookingId);
        if (confirm != null && !confirm.isEmpty()) {
            arguments.putString("confirm_status", confirm);
        }
        myTripsSummaryFragment.setArguments(arguments);
        EventBusHelper.post(new FragmentEntry(myTripsSummaryFragment, "MyTripsSummaryFragment"));
    }

    /**
     * Unlike the posting factories, this replaces the container directly and names the back-stack
     * entry so it can be popped by name.
     */
    public static void showIn(FragmentManager host, Bundle arguments) {
        Fragment fragment = new MyTripsSummaryFragment();
        fragment.setArguments(arguments);
        host.beginTransaction()
                .setCustomAnimations(R.anim.fragment_from_left, R.anim.fragment_to_right, R.anim.fragment_from_right, R.anim.fragment_to_left)
                .replace(R.id.container, fragment)
                .addToBackStack("MyTripsSummaryFragment")
                .commit();
    }

    /**
     * Carries everything the confirmation header needs. With emptyBooking true, onCreateView
     * deletes the stored booking but still shows the copy it loaded just before.
     */
    public static void newInstanceWithMessage(String itineraryNumber, String confirmType, MmbWebAppInterface$MessagePayload$Message message, boolean emptyBooking) {
        Fragment fragment = new MyTripsSummaryFragment();
        Bundle arguments = new Bundle();
        arguments.putString("booking_id", itineraryNumber);
        arguments.putString("confirm_status", confirmType);
        arguments.putSerializable("message", message);
        arguments.putBoolean("is_empty_booking", emptyBooking);
        fragment.setArguments(arguments);
        EventBusHelper.post(new FragmentEntry(fragment, "MyTripsSummaryFragment"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it is false whenever this instance is created afresh.
        confirmationShown = false;
        super.onCreate(savedInstanceState);
        getActivity();
        AdobeTracker.trackState(getScreenName(R.string.MMB_app_summary_screen_name), (HashMap) null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_my_trips_summary, container, false);
        ButterKnife.bind(this, root);
        Bundle args = getArguments();
        // Without arguments the bare layout is returned, booking stays null and no listeners are
        // attached.
        if (args == null) return root;
        String bookingId = args.getString("booking_id");
        booking = bookingStore.findBooking(bookingId);
        String confirmType = args.getString("confirm_status");
        MmbWebAppInterface$MessagePayload$Message message = (MmbWebAppInterface$MessagePayload$Message) args.getSerializable("message");
        isEmptyBooking = args.getBoolean("is_empty_booking", false);
        // The lookup above runs first, so the deleted booking is still on screen for this view.
        if (isEmptyBooking) {
            bookingStore.deleteBooking(bookingId);
        }
        if (booking == null) {
            // A missing booking closes the screen before any views or listeners are wired.
            finish();
            return root;
        }

        ptrLayout.setOnRefreshListener(this);

        // The booking card has its fare, related-bookings and loyalty sections hidden; it becomes
        // a list header, and populateSummary fills it.
        paymentView = inflater.inflate(R.layout.item_my_trip_details_priced, null);
        paymentView.findViewById(R.id.fare_price_container).setVisibility(View.GONE);
        paymentView.findViewById(R.id.related_bookings_container).setVisibility(View.GONE);
        paymentView.findViewById(R.id.loyalty_container).setVisibility(View.GONE);

        footerView = inflater.inflate(R.layout.footer_my_trip_summary_buttons, null);
        // The change and cancel buttons get their listeners and visibility later, in their update
        // methods.
        JsrButton button = (JsrButton) footerView.findViewById(R.id.full_itinerary_button);
        button.setTranslatedText("GL-ViewFullItinerary");
        button.setOnClickListener(new MyTripsSummaryFragment$5(this));
        boardingPassButton = (JsrButton) footerView.findViewById(R.id.boarding_pass_button);
        boardingPassButton.setOnClickListener(new MyTripsSummaryFragment$6(this));
        changeFlightButton = (JsrButton) footerView.findViewById(R.id.change_flight_button);
        cancelButton = (JsrButton) footerView.findViewById(R.id.cancel_flight_button);

        View lastUpdatedRow = inflater.inflate(R.layout.item_my_trip_last_updated, null);
        lastUpdatedText = (JsrTextView) lastUpdatedRow.findViewById(R.id.last_updated_text);

        // Runs only when both a confirm type and a message are present, and only once per
        // instance; confirmationShown is set even when the message has no type, in which case no
        // header is built.
        if (!confirmationShown && confirmType != null && message != null) {
            if (message.getType() != null) {
                String errorText = "";
                // Only the first param is used, as the argument of the description translation
                // below.
                if (message.getParams() != null && message.getParams().size() > 0) {
                    errorText = message.getParams().get(0);
                }
                String title = "";
                confirmationHeader = inflater.inflate(R.layout.header_confirmation, null);
                ConfirmationViewHolder viewHolder = new ConfirmationViewHolder(confirmationHeader);
                String bookingTranslationKey = "MMB-App-Confirm-BookingReference";
                String bookingReferenceText = CultureManager.formatTranslation(bookingTranslationKey, booking.getReservationNumber());
                viewHolder.bookingReferenceTextView.setTranslatedText(bookingReferenceText);
                // Added before the other headers so it sits at the top. It is not selectable, and
                // it counts toward the header offset in the row click listener.
                summaryList.addHeaderView(confirmationHeader, null, false);
                // The title key is built from the message type, e.g. type cancelSingleJourney
                // gives MMB-app-cancelSingleJourney.
                String titleKey = "MMB-app-" + message.getType();
                // For cancellations the booking reference line is hidden. A single-journey cancel
                // formats the title with the first journey's flight number and arrival station,
                // and leaves it empty when there are no journeys. Other cancel types append one
                // MMB-app-cancelRoute line per journey, each after a newline.
                if (confirmType.startsWith("cancel")) {
                    if ("cancelSingleJourney".equalsIgnoreCase(message.getType())) {
                        if (message.getJourneys() != null && message.getJourneys().size() > 0) {
                            MmbWebAppInterface$MessagePayload$Journey journey = message.getJourneys().get(0);
                            title = CultureManager.formatTranslation(titleKey, journey.getFlightNumber(), journey.getArrivalStation());
                        }
                    } else {
                        StringBuilder titleBuilder = new StringBuilder(CultureManager.lookupTranslation(titleKey));
                        if (message.getJourneys() != null) {
                            for (MmbWebAppInterface$MessagePayload$Journey journey : message.getJourneys()) {
                                titleBuilder.append("\n");
                                titleBuilder.append(CultureManager.formatTranslation("MMB-app-cancelRoute", journey.getFlightNumber(), journey.getArrivalStation()));
                            }
                        }
                        title = titleBuilder.toString();
                    }
                    viewHolder.bookingReferenceTextView.setVisibility(View.GONE);
                } else {
                    title = CultureManager.lookupTranslation(titleKey);
                }
                viewHolder.titleTextView.setTranslatedText(title);

                // The description key follows the same pattern, e.g.
                // MMB-app-desc-cancelSingleJourney.
                String desc = CultureManager.formatTranslation("MMB-app-desc-" + message.getType(), errorText);
                viewHolder.descriptionTextView.setTranslatedText(desc);
            }
            confirmationShown = true;
        }

        // These headers are added non-selectable so taps on them are not delivered as item clicks.
        summaryList.addHeaderView(lastUpdatedRow, null, false);
        summaryList.addHeaderView(paymentView, null, false);
        if (!isEmptyBooking) {
            summaryList.addFooterView(footerView, null, false);
        }
        // The update methods need the footer buttons found above, and they read booking, which is
        // non-null from here on.
        populateSummary(confirmType, isEmptyBooking);
        updateBoardingPassButton();
        updateChangeFlightButton();
        updateCancelButton();
        showRequiredInformationDialog();

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps events from reaching a stopped
        // fragment.
        EventBusHelper.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showNativeHeader();
        setTitle("MT-app-MyTrip");
        setDefaultActionBar(true);
        setBackEnabled(true);
        setRefreshEnabled(true);
        updateBoardingPassButton();
    }

    @Override
    public void onPause() {
        // Stops any running spinner, since a refresh result may arrive after the fragment
        // detaches, and finishRefresh then does nothing.
        ptrLayout.setRefreshing(false);
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    @Override
    public final void onRefresh() {
        // The pull gesture has already shown the spinner, so only the load is started.
        loadBooking();
    }

    @Override
    public void onRefreshAction() {
        // The action bar path has no gesture, so the spinner is turned on first.
        ptrLayout.setRefreshing(true);
        loadBooking();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNetworkStatus(FlagEvent event) {
        EventBusHelper.ensureInitialized();
        // Banner id 0 is the one loadBooking shows when there is no network.
        if (event.checked)
            bannerContainer.hideBanner(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBoardingPassStatus(BoardingPassUpdateEvent event) {
        EventBusHelper.ensureInitialized();
        // Reacts only to events for this booking and only for logged-in users; it then shows and
        // enables the button without looking at the pass flags.
        if (event.booking.getReservationNumber().equals(booking.getReservationNumber()) && passEligibility.isLoggedIn()) {
            boardingPassButton.setEnabled(true);
            boardingPassButton.setVisibility(View.VISIBLE);
            boardingPassButton.setTranslatedText("App-MBP-ViewBoardingPass");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBookingEvent(BookingRefreshEvent event) {
        loadBooking();
    }

    /**
     * Rebuilds the booking card and the list rows from the current booking. It is called from
     * onCreateView and after each successful refresh, and each call installs a new adapter and
     * click listener.
     */
    void populateSummary(String confirmType, boolean emptyBooking) {
        String paymentStatus = BookingHelper.getPaymentStatus(booking);
        // The status box appears only when the booking is not fully paid and the confirm type is
        // neither changed-booking success key, so a just-completed change hides it. Pay Now starts
        // hidden and is shown only for PAYMENT_DUE. PAYMENT_PENDING shows the pending amount
        // without a button, and any other unpaid status shows the box with the title and text it
        // already had.
        if (!paymentStatus.equals("FULLY_PAID")
                && !BookingChangeOutcome.CHANGED_WITH_PAYMENT.successKey.equals(confirmType)
                && !BookingChangeOutcome.CHANGED_NO_PAYMENT.successKey.equals(confirmType)) {
            paymentView.findViewById(R.id.status_container).setVisibility(View.VISIBLE);
            JsrTextView titleTextView = (JsrTextView) paymentView.findViewById(R.id.status_title);
            WebView statusWebView = (WebView) paymentView.findViewById(R.id.status_webview);
            JsrButton payNowButton = (JsrButton) paymentView.findViewById(R.id.pay_now_button);
            payNowButton.setVisibility(View.GONE);
            if (paymentStatus.equals("PAYMENT_PENDING")) {
                titleTextView.setTranslatedText("MMB-app-UnableToProcessPayment");
                statusWebView.setWebViewClient(new SummaryWebViewClient(this, (byte) 0));
                // The amount is formatted with the booking's own currency format before being
                // substituted into the translated message.
                String payNowText = CultureManager.formatTranslation("MMB-app-PaymentPendingMessage", BookingHelper.getCurrencyFormat(booking).format(booking.getBookingSummary().getAmountPending()));
                payNowText = WebViewUtils.prependStylesheets(payNowText, "text_view.css", "yellow_background.css");
                // The asset base URL makes relative references in the HTML resolve against the
                // app's assets.
                statusWebView.loadDataWithBaseURL("file:///android_asset/", payNowText, "text/html", "UTF-8", null);
            } else if (paymentStatus.equals("PAYMENT_DUE")) {
                titleTextView.setTranslatedText("MMB-app-PaymentDue");
                statusWebView.setWebViewClient(new SummaryWebViewClient(this, (byte) 0));
                String payNowText = CultureManager.formatTranslation("MMB-app-PaymentDueMessage", BookingHelper.getCurrencyFormat(booking).format(booking.getBookingSummary().getAmountDue()));
                payNowText = WebViewUtils.prependStylesheets(payNowText, "text_view.css", "yellow_background.css");
                statusWebView.loadDataWithBaseURL("file:///android_asset/", payNowText, "text/html", "UTF-8", null);
                payNowButton.setVisibility(View.VISIBLE);
                payNowButton.setOnClickListener(new MyTripsSummaryFragment$2(this));
            }
        } else {
            paymentView.findViewById(R.id.status_container).setVisibility(View.GONE);
        }
        final UtcDateFormat dateFormat = DateFormats.getLongDateFormat(getActivity());
        BookingCardBinder.bindBookingCard(paymentView, booking, dateFormat);

        // When there is no last-updated time, the text keeps whatever it held before.
        if (booking.getLastUpdated() != null) {
            DateFormat lastUpdatedDateFormat = DateFormats.getDateTimeFormat(getActivity());
            lastUpdatedText.setText(CultureManager.lookupTranslation("App-LastUpdated") + " " + lastUpdatedDateFormat.format(booking.getLastUpdated()));
        }

        List<MyTripSummaryCellData> itemList = new ArrayList<>();
        int offset = 0;
        if (!emptyBooking) {
            for (Journey journey : booking.getJourneys()) {
                Collection<Leg> legs = BookingHelper.getLegsOfJourney(journey);
                // Journeys with no legs get no row.
                if (!legs.isEmpty()) {
                    itemList.add(new MyTripSummaryCellData(journey, dateFormat, legs));
                }
            }

            // The list is sorted before item 0 is read, so the offset comes from the first journey
            // in sort order: the arrival UTC offset of its latest arrived leg. It stays 0 when
            // there are no journey rows.
            Collections.sort(itemList);

            if (itemList.size() > 0) {
                Journey journey = itemList.get(0).getJourney();
                journey.getLastSegment();
                Collection<Leg> legs = BookingHelper.getLegsOfJourney(journey);
                Leg firstLeg = BookingHelper.getLatestArrivedLeg(legs);
                offset = firstLeg.getArrivalOffsetFromUtcInMinutes();
            }

            for (BookedHotel hotel : booking.getBookedHotels()) {
                // Every hotel row gets that same offset.
                itemList.add(new MyTripSummaryCellData(hotel, offset, dateFormat));
            }

            // The list is sorted again so the hotel rows take their places among the journeys.
            Collections.sort(itemList);
        }
        final MyTripSummaryAdapter adapter = new MyTripSummaryAdapter(getActivity(), itemList);
        summaryList.setAdapter(adapter);

        // The listener captures this adapter, so positions map to the rows just built.
        summaryList.setOnItemClickListener(new MyTripsSummaryFragment$1(this, adapter));
    }

    /**
     * It only ever makes the button visible, never hides it. When logged in with either pass flag,
     * the button stays disabled with a retrieving label until the reference is in refreshedRefs or
     * a pass is stored. For example, no refresh yet and 0 passes gives a disabled button. When
     * logged out, the button is shown only for wallet passes, and its enabled state is left as it
     * was.
     */
    final void updateBoardingPassButton() {
        if (booking == null)
            return;
        if (passEligibility.isLoggedIn()) {
            if (booking.isAppPassEnabled() || booking.isWalletPassEnabled()) {
                //noinspection ConstantConditions
                boardingPassButton.setVisibility(View.VISIBLE);
                if (!BoardingPassManager.refreshedRefs.contains(booking.getReservationNumber())
                        && BoardingPassManager.countPasses(booking.getReservationNumber()) == 0) {
                    boardingPassButton.setEnabled(false);
                    boardingPassButton.setTranslatedText("App-MBP-RetrievingBoardingPass");
                } else {
                    boardingPassButton.setEnabled(true);
                    boardingPassButton.setTranslatedText("App-MBP-ViewBoardingPass");
                }
            }
        } else if (booking.isWalletPassEnabled()) {
            //noinspection ConstantConditions
            boardingPassButton.setVisibility(View.VISIBLE);
            boardingPassButton.setTranslatedText("App-MBP-ViewBoardingPass");
        }
    }

    final void updateChangeFlightButton() {
        Journey[] journeys = new Journey[booking.getJourneys().size()];
        booking.getJourneys().toArray(journeys);
        // Visibility follows isChangeFlightAllowed; the listener set each call replaces the
        // previous one.
        changeFlightButton.setVisibility(booking.isChangeFlightAllowed() ? View.VISIBLE : View.GONE);

        changeFlightButton.setOnClickListener(new MyTripsSummaryFragment$3(this));
    }

    final void updateCancelButton() {
        boolean isCanCancelFlight = false;
        // Once any journey allows cancellation the flag stays true, e.g. journeys allowing false,
        // true, false give a visible button.
        for (Journey journey : booking.getJourneys()) {
            boolean canCancelFlight = journey.isCancelJourneyAllowed();
            if (!isCanCancelFlight && !canCancelFlight)
                continue;
            isCanCancelFlight = true;
        }
        cancelButton.setVisibility(isCanCancelFlight ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(new MyTripsSummaryFragment$4(this));
    }

    private void loadBooking() {
        // When offline, banner 0 is shown and the refresh ends as failed. That stops the spinner
        // and triggers AppBootstrap.initStepTwo.
        if (!AppUtils.isNetworkConnected()) {
            bannerContainer.showBanner(0,
                    CultureManager.lookupTranslation("MCI-app-NoInternet")
            );
            finishRefresh(false);
            return;
        }
        String lastName = BookingHelper.getPrimaryContact(booking).getLastName();
        // The refresh uses the reservation number and the primary contact's last name; the result
        // arrives through MyTripsSummaryFragment$7.
        bookingService.refreshBookingWithBoxever(booking.getReservationNumber(), lastName, true, new MyTripsSummaryFragment$7(this));
    }

    final void finishRefresh(final boolean success) {
        // When detached, nothing runs, not even the spinner stop. runOnUiThread runs at once on
        // the UI thread and posts otherwise, so callers on any thread can use this.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new MyTripsSummaryFragment$8(this, success));
        }
    }

    private void showRequiredInformationDialog() {
        // Returns early when the date-of-birth pop-up toggle is off.
        if (!featureToggles.isPopUpForDateOfBirthEnabled()) return;

        ArrayList<Passenger> passengers = new ArrayList<>();
        for (Passenger pax : booking.getPassengers()) {
            // Infants are skipped; other passengers are kept when their US compliance settings ask
            // for the pop-up.
            if ("INF".equals(pax.getPassengerTypeCode())) continue;
            UsComplianceSettings usCompliance = pax.getUsComplianceSettings();
            if (usCompliance != null && usCompliance.isPopUpRequired()) {
                passengers.add(pax);
            }
        }

        // The dialog needs the first journey's departure time, so a booking with no journeys shows
        // nothing.
        if (!passengers.isEmpty() && !booking.getJourneys().isEmpty()) {
            RequiredInformationDialog dialog = new RequiredInformationDialog();
            Bundle data = new Bundle();
            data.putSerializable("passengers", passengers);
            data.putString("booking_reference", booking.getReservationNumber());
            Journey[] journeys = new Journey[booking.getJourneys().size()];
            booking.getJourneys().toArray(journeys);
            data.putLong("first_departure_date", journeys[0].getJourneyDepartureDateTime());
            dialog.setArguments(data);
            // The child fragment manager ties the dialog to this fragment's lifecycle.
            dialog.show(getChildFragmentManager(), "RequiredInformationDialog");
        }
    }
}
