/*
 * Drives the home screen's next-trip card end to end against the test backend. A signed-in
 * account's booking appears on the card, and its boarding-pass button follows whether the backend
 * holds passes. Taps on the card lead on to the trip summary, an offer's web page or the pass
 * viewer. Each test signs in through SignIn before home starts, and the @After hook clears that
 * sign-in so it cannot leak into the next test. Between steps, bookings are edited on the backend
 * and pulled in again by calling the pull-to-refresh listener.
 */
package com.prinenor.jetstar.mobile.app.view.home.nextflight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.R;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.MyTripSummaryCellData;
import com.prinenor.jetstar.mobile.app.fragment.MobileBoardingPassViewPagerFragment;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsSummaryFragment;
import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;
import com.prinenor.jetstar.mobile.app.service.LoadingService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ManageBookingFragment;
import unnamed.SignIn;

public class MyTripsWidgetTest extends AppTest {

    @After
    public void signOut() {
        // Runs after every test, pass or fail, so the next test starts signed out.
        SignIn.forget();
    }

    /** Starts the app to home and runs its start-up job (it checks the sign-in), which the app hands to the job scheduler. */
    private static HomeActivity startHome() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomepageFragment);
        // Calling onHandleWork directly runs the job's body on the test thread, so the start-up
        // work has run by the time startHome returns.
        Robolectric.setupService(LoadingService.class).onHandleWork(new Intent(activity, LoadingService.class));
        return activity;
    }

    /**
     * Reads the text of the card's child at the given index: the tests use child 0 for the booking
     * reference, 1 for the route and 2 for the flight line. It throws ClassCastException if that
     * child is not a TextView.
     */
    private static String line(MyTripsWidget card, int line) {
        return ((TextView) card.getChildAt(line)).getText().toString();
    }

    @Test
    public void signedInTheHomeScreenShowsTheAccountsNextTripWithNoBoardingPassButtonBeforeItHasPasses() throws Exception {
        // Set up before startHome, so home starts already signed in.
        SignIn.onAnEarlierRun(backend);
        // The booking is added with an empty pass list, so when the card first appears it has no
        // passes to offer.
        backend.addBooking(backend.booking("JQ7K2M").toString(), "[]");
        HomeActivity activity = startHome();
        MyTripsWidget card = activity.findViewById(R.id.home_my_trips_widget);
        await(() -> card.getVisibility() == View.VISIBLE);

        // of the account's trips, JQ7K2M (Melbourne to the Gold Coast, 1 June 2099) flies next
        assertEquals("JQ7K2M", line(card, 0));
        assertEquals("MEL - OOL", line(card, 1));
        // The flight line is checked only by its flight-number prefix, its day-and-month text and
        // its year suffix, which leaves the separators and time format between them free.
        assertTrue(line(card, 2), line(card, 2).startsWith("JQ560 ") && line(card, 2).contains("01 Jun") && line(card, 2).endsWith("2099"));
        // Once signed in, the login card is hidden and the trip card shows instead.
        assertEquals(View.GONE, activity.findViewById(R.id.home_login_widget).getVisibility());
        assertEquals(View.GONE, card.boardingPassButton.getVisibility());

        // its flight opens to mobile passes and it gets one: a refresh of home brings a working button
        ((ObjectNode) backend.booking("JQ7K2M").path("Journeys").path(0).path("Segments").path(0)).put("IsAppPassEnabled", true);
        // Re-adds the booking's JSON after the edit above, now paired with a single pass for
        // segment S1.
        backend.addBooking(backend.booking("JQ7K2M").toString(), "[{\"BookingRef\":\"JQ7K2M\",\"SegmentKey\":\"S1\",\"PassengerFirstName\":\"Jess\","
                + "\"PassengerLastName\":\"Taylor\",\"PassengerId\":0,\"EncodedQrCode\":\"M1TAYLOR/JESS EJQ7K2M MELOOLJQ 0560\"}]");
        // The swipe layout's private mListener is fetched by reflection and called, which is the
        // path a pull-to-refresh gesture takes, so home reloads without a simulated swipe.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.findViewById(R.id.ptr_layout), "mListener").onRefresh();
        await(() -> card.boardingPassButton.getVisibility() == View.VISIBLE);
        // Being visible is not enough: the button must also be enabled and have a click listener,
        // or a tap would do nothing.
        assertTrue(card.boardingPassButton.isEnabled() && card.boardingPassButton.hasOnClickListeners());

        // the card opens the trip's summary, with its journey
        card.performClick();
        // Waits for both the fragment swap and the summary list's view, since the fragment can be
        // in place before its view exists.
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MyTripsSummaryFragment
                && activity.findViewById(R.id.summary_list) != null);
        ListView summary = activity.findViewById(R.id.summary_list);
        // Item 2 of the summary adapter is expected to be the journey row, and its destination
        // code matches the OOL end of the card's route.
        assertEquals("OOL", ((MyTripSummaryCellData) summary.getAdapter().getItem(2)).getJourney().getJourneyDestination());
        // it may be changed or cancelled, and its itinerary's passenger row lists the seat
        assertEquals(View.VISIBLE, activity.findViewById(R.id.change_flight_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cancel_flight_button).getVisibility());
        // Opens the full itinerary, waits for the passenger container, then taps into the first
        // passenger row so that the group holding its journey and seat lines can be read.
        activity.findViewById(R.id.full_itinerary_button).performClick();
        await(() -> activity.findViewById(R.id.personal_details_passengers_container) != null);
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.personal_details_passengers_container)).getChildAt(0)).getChildAt(0).performClick();
        // It is child 1 of the group, not child 0, that carries the route and seat line.
        assertEquals("Melbourne to Gold Coast - Seat 12A", ((TextView) ((ViewGroup) activity.findViewById(R.id.jp_passenger_group)).getChildAt(1)).getText().toString());
    }

    @Test
    public void theNextTripsJourneyOfferOpensItsBaggagePage() throws Exception {
        // No booking is added here, so the card shows the trip the backend already serves for this
        // sign-in; the URL checked below names that trip as JQ7K2M.
        SignIn.onAnEarlierRun(backend);
        HomeActivity activity = startHome();
        MyTripsWidget card = activity.findViewById(R.id.home_my_trips_widget);
        await(() -> card.getVisibility() == View.VISIBLE);
        card.performClick();
        // More than two rows must exist, because the click below targets position 2, which the
        // previous test shows holding the journey.
        await(() -> activity.findViewById(R.id.summary_list) != null && ((ListView) activity.findViewById(R.id.summary_list)).getCount() > 2);
        ((ListView) activity.findViewById(R.id.summary_list)).performItemClick(null, 2, 0);
        await(() -> activity.findViewById(R.id.upsellItems) != null && ((ViewGroup) activity.findViewById(R.id.upsellItems)).getChildCount() > 0);

        // its offer, "Add 20kg of checked baggage"
        ((ViewGroup) activity.findViewById(R.id.upsellItems)).getChildAt(0).performClick();
        // The offer opens in the manage-booking fragment, and its WebView's last loaded URL is
        // then read from the shadow.
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ManageBookingFragment);
        String page = shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl();
        // Only the path and query are checked, so the host and any extra parameters may vary; the
        // query carries the booking reference and the last name as identifier.
        assertTrue(page, page.contains("/au/en/baggage?pnr=JQ7K2M&identifier=Taylor"));
    }

    @Test
    public void aTripWhosePassIsStoredAtTheStartOpensItFromTheCard() throws Exception {
        // No pass is added in this test, so the pass stored at start-up comes from the backend's
        // data for this sign-in.
        SignIn.onAnEarlierRun(backend);
        HomeActivity activity = startHome();
        MyTripsWidget card = activity.findViewById(R.id.home_my_trips_widget);
        // the refresh stores JQ7K2M's pass, maybe before the card has the trip
        await(() -> card.boardingPassButton.getVisibility() == View.VISIBLE);

        // The tap is expected to open the pass pager fragment directly, without going through the
        // trip summary.
        card.boardingPassButton.performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MobileBoardingPassViewPagerFragment);
    }
}
