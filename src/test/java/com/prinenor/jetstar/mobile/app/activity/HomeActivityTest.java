/*
 * Drives the home activity through its real start against the test backend: the splash, the
 * first-start push opt-in, a deep link to a booking that cannot be found, and every navigation
 * drawer item. Tests that skip the opt-in mark it as already shown before building the activity,
 * so the splash leads straight to the home page. The helpers find the fragment in the content
 * container, tap the toolbar's navigation button and wait on the drawer while stepping its scroll.
 * Each test begins from the process-wide state that the base class clears after every test.
 */
package com.prinenor.jetstar.mobile.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evdenor.manager.EvdeNorManager;
import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.fragment.PushNotificationOptScreenFragment;
import com.prinenor.jetstar.mobile.app.fragment.SearchFlightsFragment;
import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsUserNotLoggedinFragment;
import com.prinenor.jetstar.mobile.app.fragment.specialoffers.SpecialOffersFragment;
import com.prinenor.jetstar.mobile.app.view.NavigationItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import unnamed.AboutOptionsFragment;
import unnamed.ContactUsFragment;
import unnamed.CountrySettingsFragment;
import unnamed.FlightStatusFragment;
import unnamed.LoadingDialog;
import unnamed.LoadingWebFragment;

public class HomeActivityTest extends AppTest {

    /**
     * Returns null while the container holds no fragment, so the waits below simply keep polling
     * until a screen arrives.
     */
    private static Fragment content(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * setup() runs create, start and resume. Callers must already have marked the opt-in as shown;
     * otherwise the opt-in screen takes the container, and the wait fails after its 60 s limit.
     */
    private static HomeActivity startToHome() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> content(activity) instanceof HomepageFragment);
        return activity;
    }

    /** The hamburger is the toolbar's navigation button. */
    private static void tapNavigationButton(Toolbar toolbar) {
        // Clicks the first ImageButton child in child order. A toolbar without one fails with an
        // AssertionError rather than a null dereference.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** A drawer item takes taps on the row inside it, which fills it. */
    private static void tap(View item) {
        (item instanceof NavigationItem ? ((ViewGroup) item).getChildAt(0) : item).performClick();
    }

    /** The drawer slides as frames are drawn, so each step of the wait draws one. */
    private static void awaitDrawn(DrawerLayout drawer, BooleanSupplier condition) throws InterruptedException {
        // The condition is read right after the drawer's scroll step, so each 25 ms poll both
        // moves the slide on and checks it.
        await(() -> {
            drawer.computeScroll();
            return condition.getAsBoolean();
        });
    }

    @Test
    public void firstStartAsksForPushOptInKeepsTheAnswerThenShowsHome() throws Exception {
        // The shown flag is not set, so this is a first start and the opt-in screen follows the
        // splash.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> content(activity) instanceof PushNotificationOptScreenFragment);
        // in the words of the translations the app ships with
        assertEquals("No", ((TextView) activity.findViewById(R.id.push_notification_opt_negative_button)).getText().toString());

        // Declining has two effects, and both are checked. It marks the opt-in as shown, which is
        // what lets later starts skip the screen. It also sets the push manager's SALES_OFFERS
        // preference to false. That preference may be written after home appears, hence the wait
        // rather than a direct assert.
        activity.findViewById(R.id.push_notification_opt_negative_button).performClick();
        await(() -> content(activity) instanceof HomepageFragment);
        assertTrue(JsrPreferences.getPushNotificationOptShown(activity));
        await(() -> EvdeNorManager.getInstance(activity).getPreference("SALES_OFFERS") != null
                && Boolean.FALSE.equals(EvdeNorManager.getInstance(activity).getPreference("SALES_OFFERS").getValue()));
    }

    @Test
    public void laterStartGoesFromSplashStraightToHome() throws Exception {
        // Setting the flag before the activity is built is what makes this a later start.
        JsrPreferences.setPushNotificationOptShown(RuntimeEnvironment.getApplication(), true);
        startToHome();
    }

    @Test
    public void aLinkToAnUnknownBookingEndsItsLoadingAndSaysTheBookingIsUnavailable() throws Exception {
        JsrPreferences.setPushNotificationOptShown(RuntimeEnvironment.getApplication(), true);
        // The VIEW intent goes through setup(), so the link is handled while the activity comes
        // up.
        Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("jsr-responsys://#/my-bookings/NOPE99/Smith"))).setup();
        // the booking is looked up on the backend (404) behind the loading dialog
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog));
        // Two waits are used. The first proves the lookup began. This one needs every loading
        // dialog to be closed and the newest dialog to be a showing alert.
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing())
                && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        JsrPreferences.setPushNotificationOptShown(RuntimeEnvironment.getApplication(), true);
        HomeActivity activity = startToHome();
        DrawerLayout drawer = activity.findViewById(R.id.container_drawer_layout);

        // A LinkedHashMap keeps insertion order, so the items are tried top to bottom. Each drawer
        // item's view id maps to the screen class it must open, and three items share the
        // web-loading fragment.
        Map<Integer, Class<?>> items = new LinkedHashMap<>();
        // Logged out, my trips asks to log in or find a booking, and check-in is the web check-in.
        items.put(R.id.my_bookings, MyTripsUserNotLoggedinFragment.class);
        items.put(R.id.book_flights, SearchFlightsFragment.class);
        items.put(R.id.checkin, LoadingWebFragment.class);
        items.put(R.id.flight_status, FlightStatusFragment.class);
        items.put(R.id.special_offers, SpecialOffersFragment.class);
        items.put(R.id.car_hire, LoadingWebFragment.class);
        items.put(R.id.lo_hotels, LoadingWebFragment.class);
        items.put(R.id.change_country, CountrySettingsFragment.class);
        items.put(R.id.help, ContactUsFragment.class);
        items.put(R.id.about, AboutOptionsFragment.class);
        // Failures are collected rather than thrown, so one broken item does not hide the others.
        // The final comparison with an empty list prints them all at once.
        List<String> failures = new ArrayList<>();
        for (Map.Entry<Integer, Class<?>> item : items.entrySet()) {
            // The resource entry name labels the item in failure messages.
            String name = activity.getResources().getResourceEntryName(item.getKey());
            try {
                // Each round opens the drawer and taps the item. It then waits until the expected
                // fragment is in the container and the drawer is neither open nor visible. Finally
                // it goes back to home, so the next item starts from the same state.
                tapNavigationButton(activity.toolbar);
                awaitDrawn(drawer, () -> drawer.isDrawerOpen(Gravity.START));
                tap(activity.findViewById(item.getKey()));
                awaitDrawn(drawer, () -> item.getValue().isInstance(content(activity)) && !drawer.isDrawerVisible(Gravity.START) && !drawer.isDrawerOpen(Gravity.START));
                // If back does not return to the home page, this round fails on the await, and
                // later rounds start from the wrong screen.
                activity.onBackPressed();
                await(() -> content(activity) instanceof HomepageFragment);
            } catch (Throwable e) {
                failures.add(name + ": " + e + " content=" + content(activity));
            }
        }
        // The expected list is empty, so a passing run means every item opened its screen and came
        // back.
        assertEquals(new ArrayList<String>(), failures);
    }
}
