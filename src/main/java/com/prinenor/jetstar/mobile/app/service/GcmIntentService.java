/*
 * Handles incoming push intents on the IntentService worker thread and turns the qualifying ones
 * into a single status-bar notification. PushHelper is initialized before it classifies the
 * intent's source. A notification is built only when the extras are non-empty, the source is "gcm"
 * and the user is signed in. Its title comes from a localized key built from the notification
 * type, and tapping it opens HomeActivity with the message text and id. Every intent, shown or
 * not, ends with GcmBroadcastReceiver.completeWakefulIntent.
 */
package com.prinenor.jetstar.mobile.app.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.receiver.GcmBroadcastReceiver;

import unnamed.AppTracker;
import unnamed.BigTextStyle;
import unnamed.LocalizedStrings;
import unnamed.NotificationBuilder;
import unnamed.PushHelper;

public class GcmIntentService extends IntentService {
    /**
     * Extra keys for the message text and id that are placed on the HomeActivity intent below.
     */
    public static String notificationIdKey = "notification_id_key";
    public static String notificationKey = "notification_key";

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        final Bundle extras = intent.getExtras();


        PushHelper.init(this);
        String source = PushHelper.source(intent);

        // The extras are dereferenced without a null check, so the intent must carry a Bundle.
        if (!extras.isEmpty() && "gcm".equals(source) && JsrPreferences.isSignedIn(JsrApplication.getInstance())) {
            AppTracker.start();
            final String messageId = extras.getString("messageId");
            final String message = extras.getString("message");
            // The key is the fixed prefix plus the type id as sent, so type "3" resolves
            // "MJ-app-NotificationHeaderAndroid3"; a missing type appends "null".
            final String notificationTitle = LocalizedStrings.resolve("MJ-app-NotificationHeaderAndroid" + extras.getString("notificationTypeID"));

            final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            final Intent notificationIntent = new Intent(this, HomeActivity.class);
            notificationIntent.putExtra(notificationKey, message);
            notificationIntent.putExtra(notificationIdKey, messageId);

            // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching pending intent,
            // so a tap delivers the newest message's extras.
            final PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            NotificationBuilder texts = new NotificationBuilder(this)
                    .autoCancel()
                    .largeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                    .title(notificationTitle)
                    .style(new BigTextStyle().bigText(message))
                    .text(message);

            texts.contentIntent(contentIntent);

            Notification build = texts.build();
            build.flags |= Notification.FLAG_AUTO_CANCEL;
            // Fixed id 1 means each new push replaces the previous notification rather than adding
            // another.
            notificationManager.notify(1, build);

        }

        // Tell the receiver that this intent has been handled.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
