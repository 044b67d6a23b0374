/*
 * Handles the result of requesting a Firebase instance ID token. On failure it goes to
 * AppBootstrap.initStepFive without storing anything; on success it saves the token with the
 * current version code, the pair CloudMessagingHelper.getRegistrationId checks, then goes to
 * initStepFour.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

public final class RegistrationTokenListener implements OnCompleteListener<InstanceIdResult>
{
    @Override
    public void onComplete(Task<InstanceIdResult> task)
    {
        if (!task.isSuccessful()) {
            AppBootstrap.initStepFive();
            return;
        }
        String token = task.getResult().getToken();
        SharedPreferences mCloudMessagingPrefs = CloudMessagingHelper.getPreferences();
        int appVersion = AppVersion.getVersionCode();
        SharedPreferences.Editor editor = mCloudMessagingPrefs.edit();
        editor.putString("registration_id", token);
        editor.putInt("appVersion", appVersion);
        editor.apply();
        "FCM REG ID: ".concat(String.valueOf(token));
        AppBootstrap.initStepFour();
    }
}
