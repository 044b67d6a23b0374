/*
 * Follows a push from arrival to the screen it opens for a signed-in user. The account and one
 * message are seeded, the user signs in from home, and that activity is torn down before the push
 * is handed to the messaging service. Once the message is in the local database, the
 * notification's tap intent starts home again. Home must then open the message's detail and mark
 * it read on the backend. The stored and content helpers let awaits poll the database and the
 * current fragment.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.gigya.socialize.android.GSAPI;
import com.gigya.socialize.GSObject;
import com.google.firebase.messaging.RemoteMessage;
import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.NotificationMessage;
import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;
import com.prinenor.jetstar.mobile.app.service.JetstarFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/** A push tapped in the notification shade, for a signed-in user. */
public class CloudMessagingHelperTest extends AppTest {

    /**
     * Searches every stored NotificationMessage for the id; a database error is rethrown unchecked
     * as an AssertionError, so the helper declares no exception.
     */
    private static boolean stored(int id) {
        try {
            return JsrDb.getInstance(RuntimeEnvironment.getApplication()).getDao(NotificationMessage.class)
                    .queryForAll().stream().anyMatch(m -> m.getId() == id);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Object content(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void aTappedPushOpensTheAppAtItsMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The account is registered both with the sign-in SDK's instance and with the backend
        // under the same uid, so the login below and the backend's profile agree.
        GSAPI.getInstance().addAccount("anna@example.com", "secret1", "uid-anna", new GSObject(), null);
        backend.addAccount("anna@example.com", "secret1", "uid-anna",
                "{\"Email\":\"anna@example.com\",\"PersonId\":7,\"CustomerNumber\":\"C7\"}");
        // The seeded message's Id is 101, the number the push below carries as messageId; its
        // Status 0 is what the final check expects to become 1.
        backend.addMessage("{\"Id\":101,\"Pnr\":\"ABC123\",\"FlightNumber\":\"JQ 501\",\"Subject\":\"Gate change\","
                + "\"Body\":\"Your flight now leaves from gate 7.\",\"CreatedDate\":\"2026-01-01T08:00:00Z\","
                + "\"ExpiryDate\":\"2099-01-01T00:00:00Z\",\"Status\":0,\"Severity\":\"Info\",\"NotificationType\":{\"Id\":3,\"Code\":3,\"Name\":\"Gate change\"}}");
        JsrPreferences.setPushNotificationOptShown(app, true);

        // the user signs in, then leaves the app
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> content(first.get()) instanceof HomepageFragment);
        GSObject login = new GSObject();
        login.put("loginID", "anna@example.com");
        login.put("password", "secret1");
        // Logs in through an SDK request, then waits until the session token reaches the
        // preferences.
        GSAPI.getInstance().sendRequest("accounts.login", login, null, null);
        await(() -> JsrPreferences.getLoginSessionToken(app) != null);
        // The first activity is paused, stopped and destroyed, so the tap later starts home
        // afresh, as it would after the user left the app.
        first.pause().stop().destroy();

        // a push comes; the messages are fetched as it comes
        Map<String, String> data = new HashMap<>();
        data.put("messageId", "101");
        data.put("message", "Your flight now leaves from gate 7.");
        data.put("notificationTypeID", "3");
        Robolectric.buildService(JetstarFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("sender", data, null));
        // The notification is read only after the message is stored, since the messages are
        // fetched as the push arrives.
        await(() -> stored(101));
        Notification notification = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
        // The saved intent is the one a tap would send, and it becomes the launch intent of a new
        // HomeActivity.
        Intent tap = Shadows.shadowOf(notification.contentIntent).getSavedIntent();

        // its tap starts the app with the push's extras
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
        // Home must go straight to the message detail rather than the homepage.
        await(() -> content(activity) instanceof NotificationDetailFragment);
        TextView title = ((NotificationDetailFragment) content(activity)).getView().findViewById(R.id.title);
        // The title is the backend message's Subject, which the push data does not carry.
        assertEquals("Gate change", title.getText().toString());
        // opened, it counts as read, as when opened from the message centre
        await(() -> backend.messages().get(0).path("Status").asInt() == 1);
    }
}
