package com.evdenor.manager.capacitor;

import com.capacitorjs.plugins.pushnotifications.PushNotificationsPlugin;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evdenor.manager.EvdeNorManager;

/**
 * @class Push.IO messaging service specification extending a standard Firebase Messaging Service
 */
public class MessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        EvdeNorManager evdeNorManager = EvdeNorManager.getInstance(getApplicationContext());

        // Each message goes to exactly one handler. Anything the manager does not recognise falls
        // through to the plugin.
        if (evdeNorManager.isResponsysPush(remoteMessage)) {
            // If this is a Responsys push, handle it in the manager
            evdeNorManager.handleMessage(remoteMessage);
        } else {
            // If this is not a Responsys push, let the push notifications plugin handle it.
            PushNotificationsPlugin.sendRemoteMessage(remoteMessage);
        }

    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Unlike messages, every new token goes to both the manager and the plugin, so neither is
        // left holding an old token.
        EvdeNorManager.getInstance(getApplicationContext()).setDeviceToken(token);
        PushNotificationsPlugin.onNewToken(token);
    }
}
