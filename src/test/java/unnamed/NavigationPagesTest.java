/*
 * Opens screens from the drawer, starting from the home page, which the @Before method shows with
 * the push opt-in already marked. One test makes the device look offline and expects the
 * no-internet screen, with the tapped item's title as its message. The other loads the shipped
 * content, opens About, taps the first topic and checks that the page's HTML was loaded into the
 * WebView.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;

import android.widget.ExpandableListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Screens opened from the drawer: web product pages and the no-internet screen. */
public class NavigationPagesTest extends AppTest {

    private HomeActivity activity;

    @Before
    public void startAtHome() throws Exception {
        JsrPreferences.setPushNotificationOptShown(RuntimeEnvironment.getApplication(), true);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> content() instanceof HomepageFragment);
    }

    private Object content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Drawer items take taps on their first child container, not on the item view itself.
     */
    private void openDrawerItem(int id) {
        ((ViewGroup) activity.findViewById(id)).getChildAt(0).performClick();
    }

    @Test
    public void withoutAConnectionTheNoInternetScreenShows() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check see no connection.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);

        openDrawerItem(R.id.flight_status);
        await(() -> content() instanceof NoInternetFragment);

        // The message names the drawer item that was tapped, here flight status.
        assertEquals("Flight status", ((TextView) activity.findViewById(R.id.no_internet_message)).getText().toString());
    }

    @Test
    public void anAboutPageShowsItsContent() throws Exception {
        backend.loadShippedData();

        openDrawerItem(R.id.about);
        await(() -> content() instanceof AboutOptionsFragment && activity.findViewById(R.id.fragment_expandablelist) != null);
        ExpandableListView topics = activity.findViewById(R.id.fragment_expandablelist);
        await(() -> topics.getExpandableListAdapter() != null && topics.getExpandableListAdapter().getGroupCount() > 0);
        // The position right after the header views is the first group, About us.
        topics.performItemClick(null, topics.getHeaderViewsCount(), 0);
        await(() -> content() instanceof PageFragment);
        WebView webView = activity.findViewById(R.id.webview);
        // The page's HTML goes through loadDataWithBaseURL, which the shadow records, so the test
        // waits until a call has been made.
        await(() -> Shadows.shadowOf(webView).getLastLoadDataWithBaseURL() != null);

        // the first topic, About us, with its shipped page
        assertTrue(Shadows.shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("<h1>About us</h1>"));
    }
}
