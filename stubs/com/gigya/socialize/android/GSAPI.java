// A stand-in for the Gigya SDK's GSAPI (third-party sign-in). The vendor service is not reachable
// from here, so this replacement holds the accounts itself: accounts are put in with addAccount,
// accounts.login signs one in (a wrong password is refused), accounts.getAccountInfo returns the
// signed-in account and socialize.logout ends the session. Responses are delivered on the calling
// thread.
package com.gigya.socialize.android;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.event.GSAccountsEventListener;
import com.gigya.socialize.android.event.GSDialogListener;
import com.gigya.socialize.android.event.GSPluginListener;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class GSAPI {
    /** Error code of a refused login (wrong login id or password). */
    public static final int ERROR_INVALID_LOGIN = 403042;
    /** Error code of a call that needs a signed-in account when there is none. */
    public static final int ERROR_UNAUTHORIZED = 403005;
    public static final int ERROR_UNSUPPORTED = 400001;

    private static final long SESSION_LIFETIME_MS = 24L * 60 * 60 * 1000;

    private static GSAPI instance;

    private static final class Account {
        String password;
        final GSObject info = new GSObject();
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private Account signedIn;
    private GSSession session;
    private GSAccountsEventListener accountsEventListener;

    public static synchronized GSAPI getInstance() {
        if (instance == null) {
            instance = new GSAPI();
        }
        return instance;
    }

    /**
     * Puts an account into the stand-in. profile and data may be null; the returned UID is also
     * stored in the account info.
     */
    public synchronized String addAccount(String loginId, String password, GSObject profile, GSObject data) {
        return addAccount(loginId, password, UUID.randomUUID().toString().replace("-", ""), profile, data);
    }

    /**
     * As above with a given UID; the app sends the UID to its backend as the login token, so a
     * backend stand-in can be given the same value.
     */
    public synchronized String addAccount(String loginId, String password, String uid, GSObject profile, GSObject data) {
        Account account = new Account();
        account.password = password;
        account.info.put("UID", uid);
        GSObject fullProfile = profile != null ? profile.clone() : new GSObject();
        if (!fullProfile.containsKey("email")) {
            fullProfile.put("email", loginId);
        }
        account.info.put("profile", fullProfile);
        account.info.put("data", data != null ? data.clone() : new GSObject());
        accounts.put(loginId.toLowerCase(), account);
        return uid;
    }

    /**
     * Changes the password the stand-in accepts for an account, as a password change elsewhere
     * would.
     */
    public synchronized boolean setPassword(String loginId, String password) {
        Account account = accounts.get(loginId.toLowerCase());
        if (account == null) {
            return false;
        }
        account.password = password;
        return true;
    }

    public void setAccountsEventListener(GSAccountsEventListener listener) {
        this.accountsEventListener = listener;
    }

    public synchronized GSSession getSession() {
        return session;
    }

    public synchronized void setSession(GSSession session) {
        this.session = session;
    }

    /**
     * Ends the session locally.
     */
    public synchronized void logout() {
        session = null;
        signedIn = null;
    }

    public void sendRequest(String method, GSObject params, GSResponseListener listener, Object context) {
        GSResponse response;
        GSAccountsEventListener eventListener = accountsEventListener;
        GSObject loginEvent = null;
        boolean logoutEvent = false;
        synchronized (this) {
            if (params == null) {
                params = new GSObject();
            }
            if ("accounts.login".equals(method)) {
                String loginId = params.getString("loginID", "");
                Account account = accounts.get(loginId.toLowerCase());
                if (account == null || account.password == null
                        || !account.password.equals(params.getString("password", null))) {
                    response = new GSResponse(method, ERROR_INVALID_LOGIN, "Invalid LoginID", null);
                } else {
                    signedIn = account;
                    session = new GSSession(UUID.randomUUID().toString(), System.currentTimeMillis() + SESSION_LIFETIME_MS);
                    GSObject data = account.info.clone();
                    GSObject sessionInfo = new GSObject();
                    sessionInfo.put("sessionToken", session.getToken());
                    data.put("sessionInfo", sessionInfo);
                    response = new GSResponse(method, 0, null, data);
                    loginEvent = data.clone();
                }
            } else if ("accounts.getAccountInfo".equals(method)) {
                if (signedIn == null || session == null || !session.isValid()) {
                    response = new GSResponse(method, ERROR_UNAUTHORIZED, "Unauthorized user", null);
                } else {
                    response = new GSResponse(method, 0, null, signedIn.info.clone());
                }
            } else if ("accounts.setAccountInfo".equals(method)) {
                if (signedIn == null || session == null || !session.isValid()) {
                    response = new GSResponse(method, ERROR_UNAUTHORIZED, "Unauthorized user", null);
                } else {
                    merge(signedIn.info, "profile", params.getObject("profile", null));
                    merge(signedIn.info, "data", params.getObject("data", null));
                    response = new GSResponse(method, 0, null, null);
                }
            } else if ("socialize.logout".equals(method)) {
                logoutEvent = session != null;
                session = null;
                signedIn = null;
                response = new GSResponse(method, 0, null, null);
            } else {
                response = new GSResponse(method, ERROR_UNSUPPORTED, "Unsupported method " + method, null);
            }
        }

        if (listener != null) {
            listener.onGSResponse(method, response, context);
        }
        if (eventListener != null) {
            if (loginEvent != null) {
                eventListener.onLogin(loginEvent, context);
            } else if (logoutEvent) {
                eventListener.onLogout(context);
            }
        }
    }

    /**
     * The hosted screen-set pages are not available to the stand-in: the plugin is reported loaded
     * and the dialog closed (not canceled), with the signed-in account as the response ("user"
     * is absent when nobody is signed in).
     */
    public void showPluginDialog(String plugin, GSObject params, GSPluginListener pluginListener, GSDialogListener dialogListener) {
        if (pluginListener != null) {
            pluginListener.onLoad(null, params);
        }
        GSObject response = new GSObject();
        synchronized (this) {
            if (signedIn != null && session != null && session.isValid()) {
                response.put("user", signedIn.info.clone());
            }
        }
        if (dialogListener != null) {
            dialogListener.onDismiss(false, response);
        }
    }

    private static void merge(GSObject info, String key, GSObject changes) {
        if (changes == null) {
            return;
        }
        GSObject target = info.getObject(key, null);
        if (target == null) {
            target = new GSObject();
            info.put(key, target);
        }
        for (String field : changes.getKeys()) {
            try {
                target.put(field, changes.get(field));
            } catch (Exception ignored) {
                // the key was just listed, so it is present
            }
        }
    }
}
