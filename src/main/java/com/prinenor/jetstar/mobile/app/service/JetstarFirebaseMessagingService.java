/*
 * Turns Firebase data messages into system notifications that open HomeActivity when tapped. A
 * message is handled only when its data map is non-empty and holds a notificationTypeID. For such
 * a message it refreshes the notification coordinator, looks up a localized title keyed by the
 * type, and posts a notification whose tap carries the messageId. A message with no data entries
 * produces nothing in this method.
 */
package com.prinenor.jetstar.mobile.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompat.BigTextStyle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;

import java.util.Map;

import unnamed.CultureManager;
import unnamed.DebugLog;
import unnamed.StringUtils;

public class JetstarFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Intent extra key under which the tapped notification's messageId reaches HomeActivity.
     */
    public static String notificationMessageKey = "notification_message_key";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        new StringBuilder("From: ").append(remoteMessage.getFrom());
        DebugLog.log();

        Map<String, String> data = remoteMessage.getData();
        // Check if message contains a data payload.
        if (data.size() > 0) {
            "Message data payload: ".concat(String.valueOf(data));
            DebugLog.log();

            // Check if message contains a notification payload.
            if (remoteMessage.getNotification() != null) {
                new StringBuilder("Message Notification Body: ").append(remoteMessage.getNotification().getBody());
                DebugLog.log();
            }

            String messageId = data.get("messageId");
            String message = data.get("message");
            String notificationTypeID = data.get("notificationTypeID");


            // Without a type there is no title key, so the message is dropped before any refresh
            // or notification.
            if (StringUtils.isEmpty(notificationTypeID)) {
                return;
            }

            JsrApplication.appComponent.getNotificationCoordinator().fetchNotifications();
            // The key is the fixed prefix with the type appended; type 3, for example, gives
            // MJ-app-NotificationHeaderAndroid3.
            String title = CultureManager.getLocalizedString("MJ-app-NotificationHeaderAndroid"+notificationTypeID);
            NotificationManager mNotifyMgr1 = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String NOTIFICATION_CHANNEL_ID = "notification-channel-id";
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra(notificationMessageKey,messageId);
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent
            // and creates a new one that carries this message's id.
            PendingIntent pendingIntent2 = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                            .setSmallIcon(R.drawable.ic_jetstar_push_icon);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.jet));
            // The message fills both the collapsed text and the expanded big-text view, so long
            // messages can be read in full.
            mBuilder = mBuilder
                            .setContentTitle(title)
                            .setStyle(new BigTextStyle().bigText(message))
                            .setContentText(message);
            mBuilder.setContentIntent(pendingIntent2);
            Notification notification = mBuilder.build();
            // FLAG_AUTO_CANCEL removes the notification once the user taps it.
            notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
            // messageId must parse as a decimal int, or NumberFormatException is thrown. It
            // becomes the notification id, so two messages with id 42 leave a single notification,
            // the later one replacing the earlier.
            int id = Integer.valueOf(messageId).intValue();
            mNotifyMgr1.notify(id, notification);
        }

    }
}
