package com.prinenor.jetstar.mobile.app.view.home.nextflight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.android.GSAPI;
import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.user.User;
import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;
import com.prinenor.jetstar.mobile.app.service.LoadingService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import unnamed.UserSession;

public class MyTripsWidgetTest extends AppTest {

    private static final String EMAIL = "jess@example.com";

    @After
    public void signOut() {
        ReflectionHelpers.setStaticField(GSAPI.class, "instance", null);
        UserSession.currentUser = null;
    }

    /**
     * What a sign-in on an earlier run leaves: the sign-in service's session, and the app's own
     * record of it (the backend session token, the e-mail and last name, and the user row that
     * the drawer reads at start: without that row the app logs out).
     */
    private static void signedInEarlier() throws Exception {
        backend.loadShippedData();
        GSObject profile = new GSObject();
        profile.put("firstName", "Jess");
        profile.put("lastName", "Taylor");
        GSAPI.getInstance().addAccount(EMAIL, "Fly-2099", "gigya-jess-1", profile, null);
        GSObject login = new GSObject();
        login.put("loginID", EMAIL);
        login.put("password", "Fly-2099");
        GSAPI.getInstance().sendRequest("accounts.login", login, null, null);
        Context app = RuntimeEnvironment.getApplication();
        JsrPreferences.setUserLoggedInBefore(app, true);
        JsrPreferences.setLoginSessionToken(app, backend.openSession("gigya-jess-1"));
        JsrPreferences.setUserEmail(app, EMAIL);
        JsrPreferences.setUserLastName(app, "Taylor");
        User user = new User();
        user.setFirstName("Jess");
        user.setLastName("Taylor");
        JsrDb.getInstance(app).insert(user, User.class);
        JsrPreferences.setPushNotificationOptShown(app, true);
    }

    private static String line(MyTripsWidget card, int line) {
        return ((TextView) card.getChildAt(line)).getText().toString();
    }

    @Test
    public void signedInTheHomeScreenShowsTheAccountsNextTrip() throws Exception {
        signedInEarlier();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomepageFragment);
        // the start-up job (it checks the sign-in) that the app hands to the job scheduler
        Robolectric.setupService(LoadingService.class).onHandleWork(new Intent(activity, LoadingService.class));
        MyTripsWidget card = activity.findViewById(R.id.home_my_trips_widget);
        await(() -> card.getVisibility() == View.VISIBLE);

        // of the account's trips, JQ7K2M (Melbourne to the Gold Coast, 1 June 2099) flies next
        assertEquals("JQ7K2M", line(card, 0));
        assertEquals("MEL - OOL", line(card, 1));
        assertTrue(line(card, 2), line(card, 2).startsWith("JQ560 ") && line(card, 2).contains("01 Jun") && line(card, 2).endsWith("2099"));
        assertEquals(View.GONE, activity.findViewById(R.id.home_login_widget).getVisibility());
    }
}
