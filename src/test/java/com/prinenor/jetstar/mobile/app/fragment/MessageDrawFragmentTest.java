/*
 * Tests the message centre reached from the toolbar bell, for a signed-in user. Trip notifications
 * held by the test backend and message-centre messages held by its push part are listed together.
 * A push for a new trip notification raises the bell's count. Opening a notification shows its
 * detail and marks it read on the backend. Before each test the backend is seeded once, an account
 * is registered, the opt-in is marked shown, and the home activity is started and signed in. The
 * helpers read the list by walking row views built from the adapter, and read the bell badge.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.android.GSAPI;
import com.google.firebase.messaging.RemoteMessage;
import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;
import com.prinenor.jetstar.mobile.app.service.JetstarFirebaseMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.NotificationDetailFragment;

/** The message centre behind the toolbar bell, for a signed-in user. */
public class MessageDrawFragmentTest extends AppTest {

    /**
     * Set anew before each test. The helpers read the list, rows and badge from this activity.
     */
    private HomeActivity activity;

    @Before
    public void signedInUserWithMessages() throws Exception {
        // The message-centre entry is stamped relative to now: sent a minute ago and expiring a
        // day later. It therefore counts as current whenever the test runs.
        long now = System.currentTimeMillis();
        // the backend stand-in lives as long as the test class
        if (backend.messages().isEmpty()) {
            // Seeding only when the list is empty keeps a single copy across this class. The push
            // test removes the extra message it adds.
            backend.addMessage("{\"Id\":101,\"Pnr\":\"ABC123\",\"FlightNumber\":\"JQ 501\",\"Subject\":\"Gate change\","
                    + "\"Body\":\"Your flight now leaves from gate 7.\",\"CreatedDate\":\"2026-01-01T08:00:00Z\","
                    + "\"ExpiryDate\":\"2099-01-01T00:00:00Z\",\"Status\":0,\"Severity\":\"Info\",\"NotificationType\":{\"Id\":3,\"Code\":3,\"Name\":\"Gate change\"}}");
            backend.push.addMessage("{\"id\":\"mc-1\",\"subject\":\"Sale on now\",\"message\":\"Fares from $49\","
                    + "\"messageCenterName\":\"ORCL_RI_ALL\",\"richMessageHtml\":\"<p>Fares from $49</p>\","
                    + "\"sentTimestamp\":" + (now - 60000) + ",\"expiryTimestamp\":" + (now + 86400000) + "}");
        }
        // The same login, password and id are registered with the sign-in SDK and with the test
        // backend, which also receives the profile JSON.
        GSAPI.getInstance().addAccount("anna@example.com", "secret1", "uid-anna", new GSObject(), null);
        backend.addAccount("anna@example.com", "secret1", "uid-anna",
                "{\"Email\":\"anna@example.com\",\"PersonId\":7,\"CustomerNumber\":\"C7\"}");
        JsrPreferences.setPushNotificationOptShown(RuntimeEnvironment.getApplication(), true);
        // Clearing the request log here means later checks of backend.requests see only calls made
        // by this test's start and sign-in.
        backend.requests.clear();

        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> content() instanceof HomepageFragment);
        GSObject login = new GSObject();
        login.put("loginID", "anna@example.com");
        login.put("password", "secret1");
        // The login is sent only after the home page is up. The wait ends once the app has stored
        // a session token.
        GSAPI.getInstance().sendRequest("accounts.login", login, null, null);
        await(() -> JsrPreferences.getLoginSessionToken(activity) != null);
    }

    @After
    public void signOutOfStandIn() {
        // The SDK is used through a shared instance, so logging out lets the next test sign in
        // from a signed-out state.
        GSAPI.getInstance().logout();
    }

    private Object content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The texts of the list rows, section headers included. */
    private List<String> rows() {
        List<String> texts = new ArrayList<>();
        ListView list = activity.findViewById(R.id.message_list);
        // Returns an empty list while the list or its adapter does not exist yet, so an await on
        // rows() keeps polling instead of throwing.
        ListAdapter adapter = list != null ? list.getAdapter() : null;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row each time. The texts
            // therefore follow the adapter's data, not recycled on-screen views.
            collect(adapter.getView(i, null, list), texts);
        }
        return texts;
    }

    /** The row of the list that shows the text. */
    private View row(String text) {
        ListView list = activity.findViewById(R.id.message_list);
        // Unlike rows(), this expects the list and adapter to exist. It fails with an
        // AssertionError when no row shows the text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = list.getAdapter().getView(i, null, list);
            List<String> texts = new ArrayList<>();
            collect(view, texts);
            if (texts.contains(text)) {
                return view;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The unread badge of the trip notifications' section header. */
    private View tripsUnreadBadge() {
        ListView list = activity.findViewById(R.id.message_list);
        // Position 0 is taken to be the trip notifications' section header.
        return list.getAdapter().getView(0, null, list).findViewById(R.id.notification_count_container);
    }

    private String badge() {
        TextView badge = activity.findViewById(R.id.tv_badge);
        // Returns null when there is no badge view, or when the badge is not shown and lies
        // outside the activity's window. Otherwise it returns the text if the badge is VISIBLE,
        // and "" if it is hidden.
        if (badge == null || !badge.isShown() && badge.getRootView() != activity.getWindow().getDecorView()) {
            return null;
        }
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static void collect(View view, List<String> texts) {
        // A group's own visibility is not checked. Visible texts inside a hidden group are still
        // collected, while a TextView that is not visible is skipped.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void theBellShowsTheTripNotificationsAndTheMessageCentre() throws Exception {
        activity.findViewById(R.id.notifications_menu_item).performClick();
        await(() -> content() instanceof MessageDrawFragment);
        // Both sources must appear: the trip notification from the backend and the entry from the
        // message centre.
        await(() -> rows().contains("Gate change") && rows().contains("Sale on now"));
    }

    @Test
    public void aTripNotificationPushedWhileTheAppIsUpCountsOnTheBell() throws Exception {
        // after the sign-in's fetch of the messages, another comes with a push
        await(() -> backend.requests.stream().anyMatch(r -> r.endsWith("/Messages")));
        // The new message is on the backend before the push arrives, so a fetch prompted by the
        // push can find it.
        backend.addMessage("{\"Id\":102,\"Pnr\":\"ABC123\",\"FlightNumber\":\"JQ 501\",\"Subject\":\"Delay\",\"Body\":\"Now leaves 10:30.\","
                + "\"CreatedDate\":\"2026-01-02T08:00:00Z\",\"ExpiryDate\":\"2099-01-01T00:00:00Z\",\"Status\":0,\"NotificationType\":{\"Id\":3}}");
        try {
            Map<String, String> push = new HashMap<>();
            // The push data names the new message and type 3, the type of the trip notifications
            // seeded here.
            push.put("messageId", "102");
            push.put("notificationTypeID", "3");
            // The service is created and handed the message directly, without any delivery by the
            // messaging service.
            Robolectric.buildService(JetstarFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage("sender", push, null));
            // The expected count is taken from the backend's unread messages. For example, unread
            // 101 plus 102 gives "2". If an earlier test left 101 with Status 1, the expected text
            // is "1".
            String unread = String.valueOf(backend.messages().stream().filter(m -> m.path("Status").asInt() == 0).count());
            await(() -> unread.equals(badge()));
        } finally {
            // Removing the message in finally keeps the backend's list as the other tests expect,
            // even when the wait times out.
            backend.messages().removeIf(m -> m.path("Id").asInt() == 102);
        }
    }

    @Test
    public void openingATripNotificationShowsItAndMarksItRead() throws Exception {
        activity.findViewById(R.id.notifications_menu_item).performClick();
        await(() -> rows().contains("Gate change"));
        assertEquals(View.VISIBLE, tripsUnreadBadge().getVisibility());
        // Before opening, the header counts the one unread seeded trip notification.
        assertEquals("1", ((TextView) tripsUnreadBadge().findViewById(R.id.notification_count)).getText().toString());

        row("Gate change").performClick();
        await(() -> content() instanceof NotificationDetailFragment);
        View detail = ((NotificationDetailFragment) content()).getView();
        assertEquals("Gate change", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        activity.onBackPressed();
        await(() -> content() instanceof MessageDrawFragment && rows().contains("Gate change"));
        // After the detail was viewed, the header's unread badge is hidden.
        assertEquals(View.GONE, tripsUnreadBadge().getVisibility());
        activity.onBackPressed();
        // Back on home, the empty string means the bell badge exists but is hidden.
        await(() -> content() instanceof HomepageFragment && "".equals(badge()));
        // get(0) is the first stored message, the seeded one. Status 1 on the backend shows that
        // the read was sent.
        await(() -> backend.messages().get(0).path("Status").asInt() == 1);
    }
}
