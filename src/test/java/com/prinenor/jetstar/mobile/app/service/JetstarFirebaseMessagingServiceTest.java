/*
 * Checks that a data-only push handed straight to the messaging service's onMessageReceived is
 * posted as a system notification, and that tapping it would reopen home with the message's id.
 * Home is brought up first and allowed to settle on its homepage fragment. Then the push is
 * delivered, and the posted notification is read back from Robolectric's shadow notification
 * manager under the id the push carried.
 */
package com.prinenor.jetstar.mobile.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

/** A push from the airline's backend, received while the app runs. */
public class JetstarFirebaseMessagingServiceTest extends AppTest {

    @Test
    public void aPushShowsANotificationWhoseTapOpensTheAppWithItsMessage() throws Exception {
        // Set before the activity is built, so home starts with the opt-in prompt already recorded
        // as shown.
        JsrPreferences.setPushNotificationOptShown(RuntimeEnvironment.getApplication(), true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until the container holds the homepage fragment, so the push arrives only after
        // home has finished starting up.
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomepageFragment);

        Map<String, String> data = new HashMap<>();
        data.put("messageId", "101");
        data.put("message", "Your flight now leaves from gate 7.");
        data.put("notificationTypeID", "1");
        // Robolectric creates the service and the test calls it directly, so no Firebase delivery
        // is involved; the message is built from the data map alone.
        Robolectric.buildService(JetstarFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("sender", data, null));

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under 101, the same number as the push's messageId, so the
        // service must post it under that field's value.
        Notification notification = Shadows.shadowOf(manager).getNotification(101);
        assertNotNull(notification);
        // The push data holds no title, so this one is expected to follow from notificationTypeID
        // 1, while the text is the push's message unchanged.
        assertEquals("Your gate has changed", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your flight now leaves from gate 7.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("notification-channel-id", notification.getChannelId());

        // getSavedIntent returns the Intent wrapped by the content PendingIntent, so the test can
        // see where a tap would go without firing it.
        Intent tap = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        // The tap carries the messageId as a string extra under the service's
        // notificationMessageKey.
        assertEquals("101", tap.getStringExtra(JetstarFirebaseMessagingService.notificationMessageKey));
    }
}
