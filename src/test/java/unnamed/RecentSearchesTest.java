package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.fragment.SearchFlightsFragment;
import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;
import com.prinenor.jetstar.mobile.app.fragment.web.dotrez.NgbeBookingFlowFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * The signed-in account's recent searches (Boxever) on the search flights screen; a class of its
 * own, as it loads the stand-in's shipped data for the class's backend.
 */
public class RecentSearchesTest extends TravelScreens {

    @After
    public void signOut() {
        SignIn.forget();
    }

    @Test
    public void signedInSearchFlightsListsTheAccountsRecentSearchesAndATappedOneIsSearched() throws Exception {
        // the Boxever toggle is on until the start-up job fetches the toggles
        SignIn.onAnEarlierRun(backend);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> content(activity) instanceof HomepageFragment);
        drawer(activity, R.id.book_flights);
        await(() -> content(activity) instanceof SearchFlightsFragment
                && content(activity).getView().findViewById(R.id.recent_search_region) != null);

        // the account's two searches: Melbourne to the Gold Coast and back, then Sydney to Tokyo
        View searches = content(activity).getView().findViewById(R.id.recent_searches_container);
        List<String> dates = texts(searches, R.id.recent_search_date);
        assertEquals(2, dates.size());
        assertTrue(dates.toString(), dates.get(0).contains(" - ") && !dates.get(1).contains(" - "));
        // tapped, the first fills the form and is searched (the booking flow is on until the
        // toggles are fetched)
        ((View) searches.findViewById(R.id.recent_search_region).getParent()).performClick();
        await(() -> content(activity) instanceof NgbeBookingFlowFragment);
        assertEquals("MEL", SearchFlightPreferences.getString2("origin"));
        assertEquals("OOL", SearchFlightPreferences.getString2("destination"));

        // its first page, finished a second or more after it was asked for, is swapped for the search
        WebView web = ((NgbeBookingFlowFragment) content(activity)).getWebView();
        String first = shadowOf(web).getLastLoadedUrl();
        Thread.sleep(1100);
        shadowOf(web).getWebViewClient().onPageFinished(web, first);
        String script = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("/booking/search-flights?origin1=MEL&destination1=OOL"));
    }
}
