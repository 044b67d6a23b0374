package unnamed;

import android.content.SharedPreferences;

public final class RegistrationTokenListener implements cfo<cic>
{
    @Override
    public void onComplete(cfs<cic> task)
    {
        if (!task.b()) {
            AppBootstrap.initStepFive();
            return;
        }
        String token = task.d().a();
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
