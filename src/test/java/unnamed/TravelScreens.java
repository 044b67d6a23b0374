package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;
import com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsParentTabFragment;
import com.prinenor.jetstar.mobile.app.service.LoadingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The app's start as the check-in and booking tests go through it. */
abstract class TravelScreens extends AppTest {

    /** Starts the app (push opt-in already answered) and runs its start-up job to the home page. */
    static HomeActivity start() throws Exception {
        backend.put("boxever/browser/create", Collections.singletonMap("BrowserId", "browser-1"));
        JsrPreferences.setPushNotificationOptShown(RuntimeEnvironment.getApplication(), true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> content(activity) instanceof HomepageFragment);
        // The start-up job (config, feature toggles) that the app hands to the job scheduler.
        Robolectric.setupService(LoadingService.class).onHandleWork(new Intent(activity, LoadingService.class));
        idle();
        return activity;
    }

    /**
     * Starts the app as an earlier sign-in left it (SignIn.beforeStart) and refreshes the
     * account's trips as the user does, by pulling My bookings. The start-up job is left out
     * here: these tests do not need it.
     */
    static HomeActivity startSignedInAndRefreshMyTrips() throws Exception {
        JsrPreferences.setPushNotificationOptShown(RuntimeEnvironment.getApplication(), true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> content(activity) instanceof HomepageFragment);
        drawer(activity, R.id.my_bookings);
        await(() -> content(activity) instanceof MyTripsParentTabFragment && upcomingTrips(activity) != null);
        SwipeRefreshLayout pull = upcomingTrips(activity).getView().findViewById(R.id.ptr_layout);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        return activity;
    }

    private static Fragment upcomingTrips(HomeActivity activity) {
        for (Fragment tab : content(activity).getChildFragmentManager().getFragments()) {
            if (tab instanceof MyTripsUpcomingFragment && tab.getView() != null) {
                return tab;
            }
        }
        return null;
    }

    /** A booking of the test data (boarding, leaving, landing on 2099-12-31) moved to leave 24 hours from now. */
    static String departingTomorrow(String booking) {
        Instant departure = Instant.now().plus(Duration.ofHours(24)).truncatedTo(ChronoUnit.MINUTES);
        return booking.replace("2099-12-31T09:00:00Z", departure.toString())
                .replace("2099-12-31T10:30:00Z", departure.plus(Duration.ofMinutes(90)).toString())
                .replace("2099-12-31T08:30:00Z", departure.minus(Duration.ofMinutes(30)).toString());
    }

    static Fragment content(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A drawer command: the tap lands on the item's inner row. */
    static void drawer(HomeActivity activity, int item) {
        ((ViewGroup) activity.findViewById(item)).getChildAt(0).performClick();
        idle();
    }

    /** The texts of the views with the given id inside a view, in the order they are laid out. */
    static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        collect(view, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    /** Lets posted work run, as between two taps of a user. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
