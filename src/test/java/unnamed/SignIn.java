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
     * What a sign-in to the shipped account on an earlier run leaves for the app's next start: the
     * sign-in service's session, and the app's own record of it (the backend session token, the
     * e-mail and last name, and the user row that the drawer reads at start: without that row the
     * app logs out). Loads the backend's shipped data.
     */
    public static void onAnEarlierRun(BackendStandIn backend) throws Exception {
        backend.loadShippedData();
        GSObject profile = new GSObject();
        profile.put("firstName", "Jess");
        profile.put("lastName", "Taylor");
        GSAPI.getInstance().addAccount(EMAIL, "Fly-2099", "gigya-jess-1", profile, null);
        GSObject login = new GSObject();
        login.put("loginID", EMAIL);
        login.put("password", "Fly-2099");
        GSAPI.getInstance().sendRequest("accounts.login", login, null, null);
        Context app = JsrApplication.getAppContext();
        JsrPreferences.setUserLoggedInBefore(app, true);
        JsrPreferences.setLoginSessionToken(app, backend.openSession("gigya-jess-1"));
        JsrPreferences.setUserEmail(app, EMAIL);
        JsrPreferences.setUserLastName(app, "Taylor");
        User user = new User();
        user.setFirstName("Jess");
        user.setLastName("Taylor");
        JsrDb.getInstance(app).insert(user, User.class);
        JsrPreferences.setPushNotificationOptShown(app, true);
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

    /** Forgets the sign-in service's accounts and session, and the app's signed-in user. */
    public static void forget() {
        ReflectionHelpers.setStaticField(GSAPI.class, "instance", null);
        UserSession.currentUser = null;
    }
}
