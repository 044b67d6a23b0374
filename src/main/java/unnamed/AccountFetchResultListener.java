/*
 * Continues a login after the account fetch: on result code 0 it reads the UID and email from
 * LoginManager.accountInfo and starts the backend login through UserSession. The anonymous
 * listener's callbacks then set loginState, log out on failure and report to the
 * LoginResultListener. Any other code marks the fetch as failed.
 */
package unnamed;

public final class AccountFetchResultListener implements DialogResultListener {
    final LoginManager loginManager;
    final LoginResultListener resultListener;

    public AccountFetchResultListener(LoginManager loginManager, LoginResultListener loginResultListener) {
        this.loginManager = loginManager;
        this.resultListener = loginResultListener;
    }

    @Override
    public final void onResult(int code) {
        String str = "";
        // Code 0 is what fetchAccountInfo passes on a cache hit or on a Gigya response with error
        // code 0.
        if (code == 0) {
            DebugLog.logInfo();
            ScreensetListener listener = new ScreensetListener() {
                @Override
                public final void onDone() {
                    DebugLog.logDebug();
                    // The caller is told of success first, then upcoming bookings are refreshed
                    // and notifications fetched.
                    resultListener.onSuccess();
                    loginManager.bookingRefresher.refresh("JsrLoginManager", BookingFilter2.UPCOMING);
                    loginManager.notificationCoordinator.fetchNotifications();
                }

                @Override
                public final void onStep(int statusCode) {
                    StringBuilder sb = new StringBuilder("Nsk login failed status code");
                    sb.append(statusCode);
                    DebugLog.logDebug();
                    // Each failure path sets loginState before calling logout, so the state
                    // records which kind of failure it was: onStep resets to IDLE, while onDismiss
                    // records NSK_LOGIN_ERROR.
                    loginManager.loginState = LoginState.IDLE;
                    loginManager.logout(null);
                    resultListener.onInvalidLogin();
                }

                @Override
                public final void onDismiss() {
                    DebugLog.logDebug();
                    loginManager.loginState = LoginState.NSK_LOGIN_ERROR;
                    loginManager.logout(null);
                    resultListener.onLoginError();
                }
            };

            // UID and email fall back to the empty string when their keys are absent.
            String uid = loginManager.accountInfo.getString("UID", str);
            String email = loginManager.accountInfo.getObject("profile", null).getString("email", str);
            UserSession.login(uid, email, listener);
            // The email event is posted straight after the login call, not from any of the
            // listener callbacks.
            EventBusHelper.post(new MessageEvent(email));
            return;
        }
        loginManager.loginState = LoginState.ACCOUNT_FETCH_FAILED;
        resultListener.onInvalidLogin();
    }
}
