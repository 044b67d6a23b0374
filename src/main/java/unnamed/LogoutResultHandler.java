package unnamed;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;

public final class LogoutResultHandler implements ResultAction {
    private final LogoutListener callback;

    public LogoutResultHandler(LogoutListener callback) {
        this.callback = callback;
    }

    /**
     * Clears session, user data, pushed messages and the widget flag whatever the result holds,
     * then posts LoginEvent(false) before the optional callback.
     */
    @Override
    public void onResult(Object o) {
        JsrApplication.component.sessionManager().clearSession();
        JsrApplication.component.userDataManager().clear();
        JsrApplication.component.marketingCloud().pushManager.clearAllMCNotificationMessages();
        JsrPreferences.setMyTripsWidgetExpanded(JsrApplication.getContext(), false);
        EventBusHelper.post(new LoginEvent(false));
        if (callback != null) {
            this.callback.onLoggedOut();
        }
    }
}
