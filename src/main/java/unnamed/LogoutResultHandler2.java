/*
 * An RxJava Consumer with the same steps as LogoutResultHandler. It ignores the emitted value and
 * drops the session token, currentUser, message-center notifications and the widget flag. It then
 * posts a logged-out LoginEvent and calls the listener if one was given.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;

public final class LogoutResultHandler2 implements Consumer {
    private final LogoutListener callback;

    public LogoutResultHandler2(LogoutListener callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object o) {
        JsrPreferences.setLoginSessionToken(JsrApplication.getAppContext(), null);
        UserSession.currentUser = null;
        JsrApplication.appComponent.getMessageCenterManager().localSource.clearAllMCNotificationMessages();
        JsrPreferences.setMyTripsWidgetExpanded(JsrApplication.getAppContext(), false);
        EventBusHelper.post(new LoginEvent(false));
        // A null listener only skips the callback; the reset above has already happened.
        if (callback != null) {
            this.callback.onLoggedOut();
        }
    }
}
