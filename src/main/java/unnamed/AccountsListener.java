/*
 * Mirrors Gigya account login and logout callbacks into the owning LoginManager's sessionData and
 * loginState, and tells the rest of the app through EventBusHelper. On login the session is stored
 * first, then a LoginResultListener is handed to LoginManager.showLoginResult. Each of its three
 * outcomes posts a LoginEvent followed by an AppUpdatedEvent. The invalid-login and error outcomes
 * also show an alert on the public activity field, which callers set and which may be null. Logout
 * clears the session and posts only a LoginEvent(false).
 */
package unnamed;

import android.app.AlertDialog;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.android.event.GSAccountsEventListener;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;

public final class AccountsListener implements GSAccountsEventListener {
    public HomeActivity activity;
    /**
     * Manager whose session fields this listener writes; PluginEventListener reads the same
     * sessionData.
     */
    final LoginManager owner;

    private AccountsListener(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onLogin(GSObject session, Object context) {
        // Session and state are written before showLoginResult runs, so the owner already reads as
        // logged in while the outcome is worked out.
        this.owner.sessionData = session;
        this.owner.loginState = LoginState.LOGGED_IN;
        LoginManager.showLoginResult(this.owner, new LoginResultListener() {
            @Override
            public final void onSuccess() {
                // Only the success outcome runs this bootstrap step, and it runs before either
                // event is posted.
                AppBootstrap.initStepFour();
                EventBusHelper.post(new LoginEvent(true));
                EventBusHelper.post(new AppUpdatedEvent());
            }

            @Override
            public final void onInvalidLogin() {
                // Dialogs must be created and shown on the UI thread. The events below are posted
                // right away, so they may arrive before the dialog appears.
                // The activity is null once the screen is destroyed; no dialog is shown then.
                final HomeActivity screen = activity;
                if (screen != null) screen.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        AlertDialog.Builder alert = new AlertDialog.Builder(screen);
                        alert.setTitle(CultureManager.lookupTranslation("MJ-MyJetstar"));
                        alert.setMessage(CultureManager.lookupTranslation("GL-ErrorInvalidLogin"));
                        // A null listener on the neutral button means a tap on it just closes the
                        // dialog.
                        alert.setNeutralButton(CultureManager.lookupTranslation("GL-OKButton"),
                                null);
                        AlertDialog dialog = alert.create();
                        dialog.show();
                    }
                });
                EventBusHelper.post(new LoginEvent(false));
                EventBusHelper.post(new AppUpdatedEvent());
            }

            @Override
            public final void onLoginError() {
                // The activity is null once the screen is destroyed; no dialog is shown then.
                final HomeActivity screen = activity;
                if (screen != null) screen.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // Same title and message as the invalid-login case, so the user cannot
                        // tell the two failures apart.
                        AlertDialog.Builder alert = new AlertDialog.Builder(screen);
                        alert.setTitle(CultureManager.lookupTranslation("MJ-MyJetstar"));
                        alert.setMessage(CultureManager.lookupTranslation("GL-ErrorInvalidLogin"));
                        alert.setNeutralButton(CultureManager.lookupTranslation("GL-OKButton"),
                                null);
                        AlertDialog dialog = alert.create();
                        dialog.show();
                    }
                });
                EventBusHelper.post(new LoginEvent(false));
                EventBusHelper.post(new AppUpdatedEvent());
            }
        });
    }

    @Override
    public final void onLogout(Object context) {
        // Unlike the login outcomes, logout posts no AppUpdatedEvent.
        this.owner.sessionData = null;
        this.owner.loginState = LoginState.LOGGED_OUT;
        EventBusHelper.post(new LoginEvent(false));
    }

    /**
     * The byte argument is ignored; it only gives a package-visible overload that forwards to the
     * private constructor.
     */
    AccountsListener(LoginManager owner, byte unused) {
        this(owner);
    }
}
