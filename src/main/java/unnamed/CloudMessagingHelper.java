/*
 * Reads the cloud-messaging registration token kept in private shared preferences and routes
 * incoming push extras into app events. RegistrationTokenListener writes the token together with
 * the app version code, and getRegistrationId gives it back only while that version still matches.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.service.JetstarFirebaseMessagingService;

public final class CloudMessagingHelper
{
    public static String getRegistrationId()
    {
        SharedPreferences preferences = getPreferences();
        String registrationId = preferences.getString("registration_id", "");
        if (registrationId == null || registrationId.isEmpty())
        {
            return "";
        }
        // a registration ID stored by another app version is treated as missing
        int registeredVersion = preferences.getInt("appVersion", Integer.MIN_VALUE);
        // A missing stored version reads as Integer.MIN_VALUE, which differs from a normal
        // positive version code, so such a token also counts as missing.
        int currentVersion = AppVersion.getVersionCode();
        if (registeredVersion != currentVersion)
        {
            return "";
        }
        return registrationId;
    }

    static SharedPreferences getPreferences()
    {
        // Mode 0 is Context.MODE_PRIVATE.
        return JsrApplication.getAppContext().getSharedPreferences("CloudMessagingPreferences", 0);
    }

    @SuppressLint("CheckResult")
    public static boolean handlePushMessage(Bundle extras)
    {
        String msg = extras.getString(JetstarFirebaseMessagingService.notificationMessageKey);
        // A notification message takes priority: if it has text, the type and ID fields below are
        // not checked.
        if (StringUtils.hasText(msg))
        {
            EventBusHelper.postSticky(new NavigationMessage(msg));
            return true;
        }
        String notificationType = extras.getString("notificationTypeID");
        String messageId = extras.getString("messageId");
        if (StringUtils.hasText(notificationType) && StringUtils.hasText(messageId))
        {
            // both message ID and type are present
            JsrApplication.appComponent.getNotificationCoordinator().pendingMessageId = messageId;
            EventBusHelper.post(new MessageVisibilityEvent("GL-Loading", true));
            return true;
        }

        // Reached when there is neither a message nor both a type and a message ID.
        return false;
    }
}
