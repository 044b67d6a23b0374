// A stand-in for the Firebase Cloud Messaging service base class (firebase-messaging is not served
// by any registry): a plain Service that receives messages through onMessageReceived. Nothing
// delivers messages to it here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
