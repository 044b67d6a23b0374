package unnamed;

import android.content.Context;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.android.GSAPI;
import com.gigya.socialize.android.GSSession;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.Mapper;
import com.prinenor.jetstar.mobile.app.data.model.user.User;
import com.prinenor.jetstar.standin.BackendStandIn;

/** The signed-in state the app keeps: a sign-in session and the backend's session token. */
final class SignIn {
    static final String EMAIL = "jess@example.com";

    static void asShippedAccount(BackendStandIn backend) {
        GSAPI.getInstance().setSession(new GSSession("gigya-jess-1", System.currentTimeMillis() + 3_600_000L));
        JsrPreferences.setLoginSessionToken(JsrApplication.getAppContext(), backend.openSession("gigya-jess-1"));
    }

    /**
     * What an earlier sign-in leaves for the next start of the app: the sign-in service's session
     * (its SDK keeps it), and what UserSession.login stores: the backend's session token and the
     * one stored user row, which the drawer reads at start (without it the app logs out).
     */
    static void beforeStart(BackendStandIn backend, String userJson) throws Exception {
        User user = Mapper.instance.readValue(userJson, User.class);
        String uid = "uid-" + user.getFirstName().toLowerCase();
        backend.addAccount(user.getEmail(), "secret", uid, userJson);
        GSObject profile = new GSObject();
        profile.put("firstName", user.getFirstName());
        profile.put("lastName", user.getLastName());
        GSAPI.getInstance().addAccount(user.getEmail(), "secret", uid, profile, null);
        GSObject login = new GSObject();
        login.put("loginID", user.getEmail());
        login.put("password", "secret");
        GSAPI.getInstance().sendRequest("accounts.login", login, null, null);

        Context app = JsrApplication.getAppContext();
        JsrPreferences.setUserLoggedInBefore(app, true);
        JsrPreferences.setUserEmail(app, user.getEmail());
        JsrPreferences.setUserLastName(app, user.getLastName());
        JsrPreferences.setLoginSessionToken(app, backend.openSession(uid));
        JsrDb.getInstance(app).insert(user, User.class);
    }

    static void signOut() {
        GSAPI.getInstance().setSession(null);
    }
}
