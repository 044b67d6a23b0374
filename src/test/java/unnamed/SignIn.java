package unnamed;

import com.gigya.socialize.android.GSAPI;
import com.gigya.socialize.android.GSSession;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.standin.BackendStandIn;

/** The signed-in state the app keeps: a sign-in session and the backend's session token. */
final class SignIn {
    static final String EMAIL = "jess@example.com";

    static void asShippedAccount(BackendStandIn backend) {
        GSAPI.getInstance().setSession(new GSSession("gigya-jess-1", System.currentTimeMillis() + 3_600_000L));
        JsrPreferences.setLoginSessionToken(JsrApplication.getAppContext(), backend.openSession("gigya-jess-1"));
    }

    static void signOut() {
        GSAPI.getInstance().setSession(null);
    }
}
