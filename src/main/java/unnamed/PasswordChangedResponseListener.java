/*
 * Handles a Gigya response. A non-zero errorCode logs out, replaces the current fragment using the
 * "Home" tag, posts AppUpdatedEvent and shows a login-failed alert for a changed password. An
 * errorCode of 0, or none at all since 0 is the default, does nothing.
 */
package unnamed;

import android.app.AlertDialog;

import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;

final class PasswordChangedResponseListener implements GSResponseListener {
    final LoginManager loginManager;
    final HomeActivity activity;

    PasswordChangedResponseListener(LoginManager loginManager, HomeActivity homeActivity) {
        this.loginManager = loginManager;
        this.activity = homeActivity;
    }

    @Override
    public final void onGSResponse(String str, GSResponse gSResponse, Object obj) {
        if (gSResponse.getInt("errorCode", 0) != 0) {
            this.loginManager.logout(null);
            FragmentNavigator.replaceFragment(this.activity.getSupportFragmentManager(), null, true, "Home");
            EventBusHelper.post(new AppUpdatedEvent());
            // The dialog is built inside runOnUiThread because Android dialogs must be shown from
            // the UI thread; its single neutral OK button has no click action.
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(CultureManager.lookupTranslation("MJ-MyJetstar"));
                    builder.setMessage(CultureManager.lookupTranslation("App-Login-Failed-PasswordChanged"));
                    builder.setNeutralButton(CultureManager.lookupTranslation("GL-OKButton"), null);
                    builder.create().show();
                }
            });
        }
    }
}
