package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.android.GSAPI;
import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;
import com.prinenor.jetstar.mobile.app.fragment.profile.MyJetstarFragment;

import com.gigya.socialize.GSResponse;
import com.gigya.socialize.android.GSPluginFragment;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.model.user.User;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Sign-in through the hosted screen-set dialog, the profile and log out, from the home page. */
public class LoginManagerTest extends AppTest {

    private HomeActivity activity;

    @Before
    public void accounts() throws Exception {
        GSObject profile = new GSObject();
        profile.put("firstName", "Anna");
        profile.put("lastName", "Lee");
        // The same credentials and uid are registered with the SDK and the backend so that both
        // sides agree on the account.
        GSAPI.getInstance().addAccount("anna@example.com", "secret1", "uid-anna", profile, null);
        backend.addAccount("anna@example.com", "secret1", "uid-anna", resource("account.json"));
        JsrPreferences.setPushNotificationOptShown(RuntimeEnvironment.getApplication(), true);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> content() instanceof HomepageFragment);
    }

    @After
    public void signOutOfStandIn() {
        // Runs after every test, failing ones included, so that the next test starts signed out.
        GSAPI.getInstance().logout();
        UserSession.currentUser = null;
    }

    private Object content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps log in on the home page and submits the hosted sign-in form. */
    private PluginWebDialog signIn(String password) throws Exception {
        activity.findViewById(R.id.home_log_in_button).performClick();
        // The dialog is looked up in the platform fragment manager (getFragmentManager), not the
        // support one that holds the screen content.
        await(() -> activity.getFragmentManager().findFragmentByTag("CustomPluginView") != null);
        PluginWebDialog dialog = (PluginWebDialog) activity.getFragmentManager().findFragmentByTag("CustomPluginView");
        WebView page = (WebView) dialog.getView();
        // Calling shouldOverrideUrlLoading directly gives the client the request as if the page
        // had navigated to it. The password is appended without encoding, so only URL-safe values
        // such as secret1 or wrong work here.
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "gsapi://send_request?method=accounts.login&loginID=anna@example.com&password=" + password);
        return dialog;
    }

    /** The name in the drawer's user header. */
    private String drawerName() {
        // Read as a ViewGroup; the text of its first TextView child is returned, or null when it
        // has none.
        android.view.ViewGroup header = activity.findViewById(R.id.billing_rate_information_textview);
        for (int i = 0; i < header.getChildCount(); i++) {
            if (header.getChildAt(i) instanceof TextView) {
                return ((TextView) header.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    /** Taps an item of the drawer (the item's inner container takes the taps). */
    private void openDrawerItem(int id) {
        ((android.view.ViewGroup) activity.findViewById(id)).getChildAt(0).performClick();
    }

    @Test
    public void signsInFromTheHomePromptAndTheProfileShowsTheUser() throws Exception {
        PluginWebDialog dialog = signIn("secret1");
        WebView page = (WebView) dialog.getView();
        await(() -> UserSession.currentUser != null);
        // Once the session exists, the page's login event is delivered so that the dialog side
        // completes; the home login widget then hides.
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "gsapi://event?eventName=login");
        await(() -> activity.findViewById(R.id.home_login_widget).getVisibility() == View.GONE);

        assertTrue(JsrApplication.appComponent.getLoginManager().isLoggedIn());
        await(() -> "Anna Lee".equals(drawerName()));
        openDrawerItem(R.id.my_jetstar_profile);
        await(() -> content() instanceof MyJetstarFragment);
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        // Records the request count so that only the requests made during this sign-in are
        // examined.
        int before = backend.requests.size();
        signIn("wrong");

        assertFalse(JsrApplication.appComponent.getLoginManager().isLoggedIn());
        assertNull(UserSession.currentUser);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_login_widget).getVisibility());
        // A password the SDK refuses must not lead to a backend login request.
        assertFalse(backend.requests.subList(before, backend.requests.size()).toString().contains("gigya/login"));
    }

    @Test
    public void aProfileChangeIsSavedToTheSignInService() throws Exception {
        signIn("secret1");
        await(() -> "Anna Lee".equals(drawerName()));
        // the drawer may show the name before the backend's login has answered
        await(() -> activity.findViewById(R.id.home_login_widget).getVisibility() == View.GONE);
        openDrawerItem(R.id.my_jetstar_profile);
        await(() -> content() instanceof MyJetstarFragment);

        activity.findViewById(R.id.my_profile_personal_details).performClick();
        await(() -> content() instanceof GSPluginFragment);
        // the loading shown while the screen set loads is gone once it has loaded
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        GSObject changes = new GSObject();
        changes.put("firstName", "Annie");
        ((GSPluginFragment) content()).submit(changes);
        await(() -> "Annie Lee".equals(drawerName()));

        // Checks the first stored User row, the signed-in user, for the new first name in the
        // local database.
        assertEquals("Annie", JsrDb.getInstance(activity).getDao(User.class).queryForAll().get(0).getFirstName());
        AtomicReference<GSResponse> stored = new AtomicReference<>();
        // Reads the account back from the SDK to check that the change reached the sign-in service
        // too.
        GSAPI.getInstance().sendRequest("accounts.getAccountInfo", null, (method, response, context) -> stored.set(response), null);
        assertEquals("Annie", stored.get().getData().getObject("profile", null).getString("firstName", null));
    }

    @Test
    public void logOutReturnsToTheLoggedOutHome() throws Exception {
        signIn("secret1");
        await(() -> "Anna Lee".equals(drawerName()));
        // the drawer may show the name before the backend's login has answered
        await(() -> activity.findViewById(R.id.home_login_widget).getVisibility() == View.GONE);
        openDrawerItem(R.id.my_jetstar_profile);
        await(() -> content() instanceof MyJetstarFragment);

        openDrawerItem(R.id.logout);
        // The logout item opens a confirmation dialog; its positive button confirms the logout.
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> content() instanceof HomepageFragment
                && activity.findViewById(R.id.home_login_widget).getVisibility() == View.VISIBLE);

        assertFalse(JsrApplication.appComponent.getLoginManager().isLoggedIn());
        assertNull(UserSession.currentUser);
        assertEquals(View.GONE, activity.findViewById(R.id.logout).getVisibility());
        // Logging out must send the delete of the login session to the backend.
        assertTrue(backend.requests.contains("DELETE /App.API/Api/loginsession"));
    }

}
