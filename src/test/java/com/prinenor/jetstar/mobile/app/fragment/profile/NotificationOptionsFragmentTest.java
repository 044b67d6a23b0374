/*
 * Signs in a user whose backend profile holds one notification subscription that is off, then
 * opens My profile's push notifications from the drawer. It turns on that subscription and the
 * partner-offers preference and saves with the done menu item. It then waits for the backend user
 * to show the subscription on and for the local preference to read true. The class config puts
 * ShadowGoogleApiAvailability in place so the options screen finds Play services available.
 */
package com.prinenor.jetstar.mobile.app.fragment.profile;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.evdenor.manager.EvdeNorManager;
import com.evdenor.manager.preferences.EvdeNorPreference;
import com.gigya.socialize.GSObject;
import com.gigya.socialize.android.GSAPI;
import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import unnamed.PreferenceSwitchRow;

/** My profile's push notifications, for a signed-in user. */
@Config(shadows = ShadowGoogleApiAvailability.class)
public class NotificationOptionsFragmentTest extends AppTest {

    /**
     * Set in the test before content() is polled.
     */
    private HomeActivity activity;

    private Object content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void turnOn(PreferenceSwitchRow row) {
        // The row's second child is its switch; a click flips it, so the assert fails if the row
        // was already on.
        CompoundButton toggle = (CompoundButton) row.getChildAt(1);
        toggle.performClick();
        assertEquals(true, toggle.isChecked());
    }

    @Test
    public void turningAPreferenceOnIsKeptAndSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The same login, password and uid go to the SDK and the backend so one login request
        // succeeds on both; the backend profile has a single subscription, code 3, not subscribed.
        GSAPI.getInstance().addAccount("anna@example.com", "secret1", "uid-anna", new GSObject(), null);
        backend.addAccount("anna@example.com", "secret1", "uid-anna", "{\"Email\":\"anna@example.com\",\"PersonId\":7,"
                + "\"CustomerNumber\":\"C7\",\"NotificationSubscriptions\":[{\"Code\":3,\"Subscribed\":false}]}");
        // Marks the push opt-in as already shown, so start-up goes straight to home.
        JsrPreferences.setPushNotificationOptShown(app, true);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> content() instanceof HomepageFragment);
        GSObject login = new GSObject();
        login.put("loginID", "anna@example.com");
        login.put("password", "secret1");
        GSAPI.getInstance().sendRequest("accounts.login", login, null, null);
        // The app counts as logged in once it has stored a session token.
        await(() -> JsrPreferences.getLoginSessionToken(app) != null);

        // drawer, my profile, push notifications
        ((ViewGroup) activity.findViewById(R.id.my_jetstar_profile)).getChildAt(0).performClick();
        await(() -> content() instanceof MyJetstarFragment && activity.findViewById(R.id.my_profile_push_notifications) != null);
        activity.findViewById(R.id.my_profile_push_notifications).performClick();
        // Waits until the container has one primary option and two option views, since they fill
        // in after the screen appears.
        await(() -> content() instanceof NotificationOptionsFragment
                && ((NotificationOptionsFragment) content()).notificationOptionsContainer.primaryOptions.size() == 1
                && ((NotificationOptionsFragment) content()).notificationOptionsContainer.optionViews.size() == 2);
        NotificationOptionsFragment options = (NotificationOptionsFragment) content();

        // the trip subscription and the partner offers (off since the first start) turned on
        turnOn(options.notificationOptionsContainer.primaryOptions.get(0));
        List<EvdeNorPreference> preferences = EvdeNorManager.getInstance(app).getPreferences();
        // Stays -1 if no preference has that key; the index is then used on optionViews, which the
        // test takes to be in the manager's preference order.
        int partnerOffers = -1;
        for (int i = 0; i < preferences.size(); i++) {
            if (preferences.get(i).getKey().equals("PARTNER_OFFERS")) {
                partnerOffers = i;
            }
        }
        turnOn(options.notificationOptionsContainer.optionViews.get(partnerOffers));
        Shadows.shadowOf(activity).clickMenuItem(R.id.done_menu_item);

        // the subscription goes to the backend with the user, then the push preference is kept
        await(() -> backend.user("anna@example.com").path("NotificationSubscriptions").path(0).path("Subscribed").asBoolean(false));
        await(() -> Boolean.TRUE.equals(EvdeNorManager.getInstance(app).getPreference("PARTNER_OFFERS").getValue()));
    }
}
