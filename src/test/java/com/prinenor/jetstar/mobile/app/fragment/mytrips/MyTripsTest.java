/*
 * Drives the My bookings screens end to end under Robolectric. Each test seeds the backend fixture
 * with bookings and, where needed, an account on both the backend and the sign-in SDK. It then
 * starts HomeActivity past the push opt-in, opens My bookings from the drawer and polls until the
 * expected fragment or view appears in the container. shown reads the container fragment, tab
 * finds a pager page's view by its fragment type, and tripNames walks a tab's recycler for its
 * reservation and trip-name labels. The SDK singleton and UserSession.currentUser are static, so
 * signOut clears both after every test.
 */
package com.prinenor.jetstar.mobile.app.fragment.mytrips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.android.GSAPI;
import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.MyTripSummaryCellData;
import com.prinenor.jetstar.mobile.app.fragment.LinkNewTripFragment;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsJourneyFragment;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsSummaryFragment;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsUserNotLoggedinFragment;
import com.prinenor.jetstar.mobile.app.fragment.PushNotificationOptScreenFragment;
import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;
import com.prinenor.jetstar.mobile.app.view.JsrEditText;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.UnlinkedBookingDetailFragment;
import unnamed.UserSession;

public class MyTripsTest extends AppTest {

    /**
     * The login ID for the backend account and the SDK account, and the key that backend.addTrip
     * and backend.trips take.
     */
    private static final String EMAIL = "alan@example.com";

    /**
     * Runs after each test; without nulling the SDK's static instance field and the session user,
     * one test's signed-in state would carry into the next.
     */
    @After
    public void signOut() {
        ReflectionHelpers.setStaticField(GSAPI.class, "instance", null);
        UserSession.currentUser = null;
    }

    /**
     * Tests poll this with instanceof checks until a navigation step has replaced the container
     * fragment.
     */
    private static Fragment shown(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A booking of the stand-in: trip.json under another number, flying in the given year. */
    private static void addBooking(String reference, String year) throws Exception {
        // The reference replaces ABC123 and the year replaces 2099 throughout the template text.
        String booking = resource("trip.json").replace("ABC123", reference).replace("2099", year);
        // Plain string comparison orders four-digit years correctly, so "2001" takes this branch
        // while "2098" and "2099" do not; only those earlier years also get the template's two
        // other literals replaced.
        if (year.compareTo("2020") < 0) {
            booking = booking.replace("4102444800000", "946684800000").replace("100000", "0");
        }
        backend.addBooking(booking, null);
    }

    /** Starts the app and goes through the push opt-in to home. */
    private static HomeActivity startHome() throws Exception {
        // setup() takes the activity through create, start and resume; the opt-in screen comes
        // first, and accepting it is what leads to HomepageFragment, whose drawer the later taps
        // use.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> shown(activity) instanceof PushNotificationOptScreenFragment);
        activity.findViewById(R.id.push_notification_opt_positive_button).performClick();
        await(() -> shown(activity) instanceof HomepageFragment);
        return activity;
    }

    /** Opens "My bookings" from the drawer. */
    private static HomeActivity openMyBookings(HomeActivity activity) {
        // The drawer's item takes taps on its inner row.
        ((ViewGroup) activity.findViewById(R.id.my_bookings)).getChildAt(0).performClick();
        // Returns the same activity so calls chain as openMyBookings(startHome()); nothing is
        // awaited here, so callers wait for whichever fragment they expect, signed in or not.
        return activity;
    }

    private static void addAccount() throws Exception {
        // The backend gets the user.json profile and the SDK gets the same login, password and
        // uid, so a later accounts.login request matches on both sides.
        backend.addAccount(EMAIL, "secret", "uid-alan", resource("user.json"));
        GSObject profile = new GSObject();
        profile.put("firstName", "Alan");
        profile.put("lastName", "Smith");
        GSAPI.getInstance().addAccount(EMAIL, "secret", "uid-alan", profile, null);
    }

    /** Signs in on the sign-in service as the user would on its page; the app logs in to the backend. */
    private static void signIn() throws Exception {
        GSObject login = new GSObject();
        login.put("loginID", EMAIL);
        login.put("password", "secret");
        // Sends the login with no callback; the wait below ends only once the app has reacted and
        // set UserSession.currentUser.
        GSAPI.getInstance().sendRequest("accounts.login", login, null, null);
        await(() -> UserSession.currentUser != null);
    }

    /**
     * Names come in view order and only from rows currently attached to the recycler, so a count
     * is only reliable once the list has bound every row, as the four upcoming trips are awaited
     * below.
     */
    private static List<String> tripNames(View tab) {
        List<String> names = new ArrayList<>();
        collect(tab.findViewById(R.id.mytrips_recycler_view), names);
        return names;
    }

    private static void collect(View view, List<String> names) {
        // Depth first: a matching TextView is taken and not searched further, other ViewGroups are
        // recursed into, and any other view is ignored.
        if (view instanceof TextView && (view.getId() == R.id.tv_reservation || view.getId() == R.id.tv_trip_name)) {
            names.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }

    /**
     * Signed in with four linked upcoming trips, one linked past trip and one unlinked trip, the
     * three tabs list each group and a tap on the unlinked row opens its details.
     */
    @Test
    public void tabsListTheAccountsUpcomingPastAndUnlinkedTrips() throws Exception {
        // several upcoming trips, stored together with their offers as the sign-in refreshes them
        List<String> upcoming = Arrays.asList("UPC111", "UPC112", "UPC113", "UPC114");
        addAccount();
        for (String reference : upcoming) {
            // Each upcoming booking keeps year 2099 and is linked to the account with true.
            addBooking(reference, "2099");
            backend.addTrip(EMAIL, reference, true);
        }
        // "2001" goes through addBooking's earlier-year branch; UNL333 is added with false, making
        // it the account's one unlinked trip.
        addBooking("PST222", "2001");
        addBooking("UNL333", "2098");
        backend.addTrip(EMAIL, "PST222", true);
        backend.addTrip(EMAIL, "UNL333", false);
        HomeActivity activity = startHome();
        signIn();
        openMyBookings(activity);
        // Being signed in, My bookings leads straight to the tab parent and not to the signed-out
        // lookup screen.
        await(() -> shown(activity) instanceof MyTripsParentTabFragment);
        MyTripsParentTabFragment trips = (MyTripsParentTabFragment) shown(activity);
        ViewPager pager = trips.getView().findViewById(R.id.trips_pager);
        // The tab strip's first child holds one view per tab, so getChildAt(i) below is the i-th
        // tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) trips.getView().findViewById(R.id.trips_tabs)).getChildAt(0);
        // The unlinked tab appears once the account's unlinked bookings are known.
        await(() -> pager.getAdapter().getCount() == 3);

        // Page 0 is the upcoming list; waiting for four names first keeps the contains checks from
        // running on a half-bound list.
        await(() -> tripNames(tab(trips, 0)).size() == upcoming.size());
        for (String reference : upcoming) assertTrue(tripNames(tab(trips, 0)).toString().contains(reference));
        tabs.getChildAt(1).performClick();
        // Past bookings come with a pull to refresh on their tab.
        await(() -> tab(trips, 1) != null);
        SwipeRefreshLayout pull = tab(trips, 1).findViewById(R.id.ptr_layout);
        // Reads the layout's private listener field and calls it, doing what a pull-down gesture
        // would; the past list is only awaited after this refresh.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        await(() -> tripNames(tab(trips, 1)).toString().contains("PST222"));
        // Only PST222 is past; the 2098 booking stays out of this tab.
        assertEquals(1, tripNames(tab(trips, 1)).size());
        tabs.getChildAt(2).performClick();
        await(() -> tripNames(tab(trips, 2)).size() == 1);

        // a tap shows the unlinked trip: its route, flight, date and time, and reference
        ((RecyclerView) tab(trips, 2).findViewById(R.id.mytrips_recycler_view)).getChildAt(0).performClick();
        // The view is awaited as well, since the fragment can be in the container before its view
        // exists.
        await(() -> shown(activity) instanceof UnlinkedBookingDetailFragment && shown(activity).getView() != null);
        View trip = shown(activity).getView();
        assertEquals("Sydney to Melbourne", ((TextView) trip.findViewById(R.id.trip_name)).getText().toString());
        assertEquals("JQ501", ((TextView) trip.findViewById(R.id.flight_number)).getText().toString());
        // The date and time come from the template with its year set to 2098.
        assertEquals("Wed 31 Dec 2098 09:00", ((TextView) trip.findViewById(R.id.flight_date)).getText().toString());
        assertEquals("UNL333", ((TextView) trip.findViewById(R.id.booking_reference)).getText().toString());
        // Back pops the details screen and returns to the tab parent.
        activity.onBackPressed();
        await(() -> shown(activity) instanceof MyTripsParentTabFragment);
    }

    /**
     * A page maps to 0 if upcoming, 1 if past and 2 for any other type, and only pages with a view
     * are considered, so the result is null for a page not yet built or already torn down by the
     * pager; the first match in the child manager's list wins.
     */
    private static View tab(MyTripsParentTabFragment trips, int position) {
        for (Fragment page : trips.getChildFragmentManager().getFragments()) {
            if (page.getView() != null && position == (page instanceof unnamed.MyTripsUpcomingFragment ? 0
                    : page instanceof unnamed.MyTripsPastFragment ? 1 : 2)) {
                return page.getView();
            }
        }
        return null;
    }

    /**
     * Signed out, My bookings shows the sign-in screen; signing in swaps in the tab parent, and
     * linking UNL333 through the add-trip form moves it from the unlinked tab to the account's
     * trips.
     */
    @Test
    public void signedInFromMyBookingsAndBackFromTheUnlinkedTabAddLinksATripToTheAccountsTrips() throws Exception {
        addBooking("UNL333", "2098");
        // OTH444 keeps the template year but its surname is changed, so it no longer matches the
        // account profile and serves as the mismatch case below.
        backend.addBooking(resource("trip.json").replace("ABC123", "OTH444").replace("Smith", "Jones"), null);
        addAccount();
        backend.addTrip(EMAIL, "UNL333", false);
        HomeActivity activity = openMyBookings(startHome());
        await(() -> shown(activity) instanceof MyTripsUserNotLoggedinFragment);
        signIn();
        await(() -> shown(activity) instanceof MyTripsParentTabFragment);
        MyTripsParentTabFragment trips = (MyTripsParentTabFragment) shown(activity);
        // The pager reaches three pages only once the unlinked bookings are known, and the view
        // can still be null right after the swap.
        await(() -> trips.getView() != null && ((ViewPager) trips.getView().findViewById(R.id.trips_pager)).getAdapter().getCount() == 3);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) trips.getView().findViewById(R.id.trips_tabs)).getChildAt(0);
        // Visiting the unlinked tab, going back to the first and waiting until tab(trips, 2) is
        // null leaves tab 0 showing with the unlinked page's view torn down before the form is
        // opened.
        tabs.getChildAt(2).performClick();
        await(() -> tab(trips, 2) != null);
        tabs.getChildAt(0).performClick();
        await(() -> tab(trips, 0) != null && tab(trips, 2) == null);

        // This menu item opens LinkNewTripFragment.
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_baggage_add);
        await(() -> shown(activity) instanceof LinkNewTripFragment);
        View form = shown(activity).getView();
        // a booking in another name: the user is asked to update the profile
        ((JsrEditText) form.findViewById(R.id.editText_booking_number)).editText.setText("oth444");
        form.findViewById(R.id.btn_add_trip).performClick();
        // Instead of linking, the form shows the btn_add_trip_lnk link, labelled as asserted next.
        await(() -> form.findViewById(R.id.btn_add_trip_lnk).isShown());
        assertEquals("Update your profile", ((TextView) form.findViewById(R.id.btn_add_trip_lnk)).getText().toString());

        ((JsrEditText) form.findViewById(R.id.editText_booking_number)).editText.setText("unl333");
        form.findViewById(R.id.btn_add_trip).performClick();

        // After linking, the app returns to the same tab parent and UNL333, dated 2098, lists as
        // upcoming.
        await(() -> shown(activity) instanceof MyTripsParentTabFragment && tab(trips, 0) != null
                && tripNames(tab(trips, 0)).toString().contains("UNL333"));
        // The account's trips now hold exactly UNL333, although the reference was typed in lower
        // case.
        assertEquals(Arrays.asList("UNL333"), backend.trips(EMAIL));
        // The unlinked tab goes once the account has no unlinked trips left.
        await(() -> ((ViewPager) trips.getView().findViewById(R.id.trips_pager)).getAdapter().getCount() == 2);
    }

    /**
     * Signed out, looking up ABC123 with an email opens its summary, whose single journey row runs
     * SYD to MEL and opens the journey screen when tapped.
     */
    @Test
    public void aTripOpensToItsSummaryWithItsJourneyAndTheJourneyOpensItsFlightDetails() throws Exception {
        addBooking("ABC123", "2099");
        HomeActivity activity = openMyBookings(startHome());
        await(() -> shown(activity) instanceof MyTripsUserNotLoggedinFragment);
        View screen = shown(activity).getView();
        ((EditText) screen.findViewById(R.id.booking_reference_edit)).setText("ABC123");
        ((EditText) screen.findViewById(R.id.email_edit)).setText("alan@example.com");
        screen.findViewById(R.id.find_booking_button).performClick();
        await(() -> shown(activity) instanceof MyTripsSummaryFragment);

        ListView summary = shown(activity).getView().findViewById(R.id.summary_list);
        List<Integer> journeyRows = new ArrayList<>();
        // The summary list mixes kinds of rows; only MyTripSummaryCellData items are journeys, and
        // their positions are kept so the click lands on that row.
        for (int i = 0; i < summary.getAdapter().getCount(); i++) {
            if (summary.getAdapter().getItem(i) instanceof MyTripSummaryCellData) {
                MyTripSummaryCellData row = (MyTripSummaryCellData) summary.getAdapter().getItem(i);
                assertEquals("SYD", row.getJourney().getJourneyOrigin());
                assertEquals("MEL", row.getJourney().getJourneyDestination());
                journeyRows.add(i);
            }
        }
        assertEquals(1, journeyRows.size());
        // performItemClick with a null view and id 0 still passes the position to the list's item
        // click listener.
        summary.performItemClick(null, journeyRows.get(0), 0);
        await(() -> shown(activity) instanceof MyTripsJourneyFragment);
    }

    /**
     * The lookup field takes a last name here; with the reference blank only the reference error
     * shows, and a lower-case reference then finds the booking.
     */
    @Test
    public void refusesAnEmptyReferenceThenFindsABookingByReferenceAndLastNameWhileLoggedOut() throws Exception {
        addBooking("ABC123", "2099");
        HomeActivity activity = openMyBookings(startHome());
        await(() -> shown(activity) instanceof MyTripsUserNotLoggedinFragment);
        View screen = shown(activity).getView();
        ((EditText) screen.findViewById(R.id.email_edit)).setText("Smith");
        screen.findViewById(R.id.find_booking_button).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.booking_reference_error_message).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.email_error_message).getVisibility());

        ((EditText) screen.findViewById(R.id.booking_reference_edit)).setText("abc123");
        // Runs the main looper's queued tasks after the text change, before the second tap.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.find_booking_button).performClick();
        await(() -> shown(activity) instanceof MyTripsSummaryFragment);
        // The summary gets the reference upper-cased in its booking_id argument.
        assertEquals("ABC123", shown(activity).getArguments().getString("booking_id"));
    }
}
