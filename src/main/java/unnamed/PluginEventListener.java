/*
 * Handles Gigya screen-set plugin callbacks for a LoginManager. Load and error end the activity's
 * loading indicator, and onEvent reacts to named screen, event and form values. After the
 * personal-details screen submits, account info is fetched again, and the local user is reloaded
 * when the result is 0. The account-settings password form works in two steps through owner
 * fields: beforeSubmit captures the session's profile email and the typed new password.
 * afterSubmit logs in again with them when the response carries errorCode 403005, then clears
 * them.
 */
package unnamed;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.android.GSAPI;
import com.gigya.socialize.android.GSPluginFragment;
import com.gigya.socialize.android.event.GSPluginListener;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.Mapper;

import java.util.HashMap;
import java.util.Map;

public final class PluginEventListener implements GSPluginListener {
    public HomeActivity activity;
    final LoginManager owner;

    private PluginEventListener(LoginManager owner) {
        this.owner = owner;
    }

    /**
     * The screen set has loaded: the loading that LoginManager.createProfileUpdateFragment put up
     * ends.
     */
    @Override
    public final void onLoad(GSPluginFragment fragment, GSObject event) {
        if (this.activity != null) {
            this.activity.setLoading(false);
        }
    }

    /**
     * The screen set failed to load: the loading ends as well.
     */
    @Override
    public final void onError(GSPluginFragment fragment, GSObject event) {
        if (this.activity != null) {
            this.activity.setLoading(false);
        }
    }

    @Override
    public final void onEvent(GSPluginFragment fragment, GSObject event) {
        // Only logs; the same event still goes through the checks below.
        if (event.containsKey("reason") && event.getString("reason", "").equals("missing")) {
            ErrorReporter.log("Error finding gigya screen: ");
        }

        // Each missing key falls back to "", so the equals checks below never meet null.
        String screen = event.getString("screen", "");
        String eventName = event.getString("eventName", "");
        String form = event.getString("form", "");
        if (screen.equals("jetstar-personal-details-screen") && eventName.equals("afterSubmit")) {
            this.owner.fetchAccountInfo(new DialogResultListener() {
                @Override
                public final void onResult(
                        final int result) {
                    // Only result 0 reloads the user; any other result is ignored.
                    if (result == 0) {
                        UserSession.refreshUserFromDb();
                    }
                }
            }, true);
        }

        if (screen.equals("jetstar-account-settings-screen") && form.equals("gigya-account-settings__password")) {
            String payload;
            Map values;
            // The two branches share state only through owner.capturedEmail and
            // owner.capturedNewPassword, so afterSubmit can re-login only after a beforeSubmit has
            // filled them.
            if (eventName.equals("beforeSubmit")) {
                payload = event.getString("formData", "");
                HashMap formValues = new HashMap();

                try {
                    Map formData = Mapper.instance.readValue(payload, Map.class);
                    if (formData != null) {
                        // Reset first, so a missing session or profile leaves the email empty,
                        // which blocks the re-login in afterSubmit.
                        this.owner.capturedEmail = "";
                        if (this.owner.sessionData != null) {
                            GSObject profileObj = this.owner.sessionData.getObject("profile", null);
                            if (profileObj != null) {
                                this.owner.capturedEmail = profileObj.getString("email", "");
                            }
                        }

                        this.owner.capturedNewPassword = (String) formData.get("newPassword");
                    }
                } catch (Exception e) {
                    // A parse failure is only printed, and the captured values from before stay as
                    // they were.
                    e.printStackTrace();
                }
            } else if (eventName.equals("afterSubmit")) {
                payload = event.getString("response", "");
                // Stays 0 when the response is empty, fails to parse or maps to null. A missing
                // errorCode throws on unboxing, is caught below, and also leaves 0, so no re-login
                // follows.
                int errorCode = 0;
                if (!payload.isEmpty()) {
                    try {
                        values = Mapper.instance.readValue(payload, Map.class);
                        if (values != null) {
                            errorCode = (Integer) values.get("errorCode");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // All four must hold. For example, errorCode 403005 with an activity present and
                // both captured strings non-empty sends the login; errorCode 0 does nothing.
                if (errorCode == 403005 && this.activity != null && !this.owner.capturedNewPassword.isEmpty() && !this.owner.capturedEmail.isEmpty()) {
                    LoginManager manager = this.owner;
                    HomeActivity homeActivity = this.activity;
                    String loginId = this.owner.capturedEmail;
                    String password = this.owner.capturedNewPassword;
                    GSObject loginParams  = new GSObject();
                    loginParams.put("loginID", loginId);
                    loginParams.put("password", password);
                    // The activity is the request context, and PasswordChangedResponseListener
                    // gets the manager and activity to act on the reply.
                    GSAPI.getInstance().sendRequest("accounts.login", loginParams,
                            new PasswordChangedResponseListener(manager, homeActivity), homeActivity);
                    // Cleared right after sending, so a later afterSubmit cannot repeat the login
                    // without a fresh beforeSubmit.
                    this.owner.capturedEmail = "";
                    this.owner.capturedNewPassword = "";
                }
            }
        }

    }

    /**
     * The byte argument is ignored and only selects this package-visible overload.
     */
    PluginEventListener(LoginManager owner, byte unused) {
        this(owner);
    }
}
