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

import org.robolectric.util.ReflectionHelpers;

/** The signed-in state the app keeps: a sign-in session and the backend's session token. */
public final class SignIn {
    static final String EMAIL = "jess@example.com";

    static void asShippedAccount(BackendStandIn backend) {
        GSAPI.getInstance().setSession(new GSSession("gigya-jess-1", System.currentTimeMillis() + 3_600_000L));
        JsrPreferences.setLoginSessionToken(JsrApplication.getAppContext(), backend.openSession("gigya-jess-1"));
    }

    /**
     * What a sign-in to the shipped account on an earlier run leaves for the app's next start (see
     * beforeStart). Loads the backend's shipped data.
     */
    public static void onAnEarlierRun(BackendStandIn backend) throws Exception {
        backend.loadShippedData();
        User user = new User();
        user.setFirstName("Jess");
        user.setLastName("Taylor");
        leftByAnEarlierSignIn(backend, user, EMAIL, "Fly-2099", "gigya-jess-1");
        JsrPreferences.setPushNotificationOptShown(JsrApplication.getAppContext(), true);
    }

    /** As beforeStart, for a user of the given JSON that the backend holds from now on. */
    static void beforeStart(BackendStandIn backend, String userJson) throws Exception {
        User user = Mapper.instance.readValue(userJson, User.class);
        String uid = "uid-" + user.getFirstName().toLowerCase();
        backend.addAccount(user.getEmail(), "secret", uid, userJson);
        leftByAnEarlierSignIn(backend, user, user.getEmail(), "secret", uid);
    }

    /**
     * What an earlier sign-in leaves for the next start of the app: the sign-in service's session
     * (its SDK keeps it), and what UserSession.login stores: the backend's session token, the
     * e-mail and last name, and the one stored user row, which the drawer reads at start (without
     * it the app logs out).
     */
    private static void leftByAnEarlierSignIn(BackendStandIn backend, User user, String email, String password, String uid) throws Exception {
        GSObject profile = new GSObject();
        profile.put("firstName", user.getFirstName());
        profile.put("lastName", user.getLastName());
        GSAPI.getInstance().addAccount(email, password, uid, profile, null);
        GSObject login = new GSObject();
        login.put("loginID", email);
        login.put("password", password);
        GSAPI.getInstance().sendRequest("accounts.login", login, null, null);

        Context app = JsrApplication.getAppContext();
        JsrPreferences.setUserLoggedInBefore(app, true);
        JsrPreferences.setUserEmail(app, email);
        JsrPreferences.setUserLastName(app, user.getLastName());
        JsrPreferences.setLoginSessionToken(app, backend.openSession(uid));
        JsrDb.getInstance(app).insert(user, User.class);
    }

    static void signOut() {
        GSAPI.getInstance().setSession(null);
    }

    /** Forgets the sign-in service's accounts and session, and the app's signed-in user. */
    public static void forget() {
        ReflectionHelpers.setStaticField(GSAPI.class, "instance", null);
        UserSession.currentUser = null;
    }
}
