package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.prinenor.jetstar.mobile.app.JsrApplication;

/**
 * Start-up logic of the home screen that does not touch views: hands the commands of the app
 * (drawer, deep links, pushes) to the screen through the CommandHandler, routes the launch intent
 * and keeps the lifecycle tracking and the login state in step.
 */
public final class HomePresenter {
    final BookingRefresher2 bookingRefresher;
    final AppTracker appTracker;
    final LoginManager loginManager;
    final UriHandlerChain uriHandlerChain;
    final CommandHandler commandHandler;

    public HomePresenter(BookingRefresher2 bookingRefresher, AppTracker appTracker, LoginManager loginManager, UriHandlerChain uriHandlerChain, CommandHandler commandHandler) {
        this.bookingRefresher = bookingRefresher;
        this.appTracker = appTracker;
        this.loginManager = loginManager;
        this.uriHandlerChain = uriHandlerChain;
        this.commandHandler = commandHandler;
    }

    public void resume(Activity activity) {
        appTracker.resume(activity);
    }

    public void pause() {
        appTracker.pause();
    }

    /**
     * Push extras (Firebase: notification_message_key, notificationTypeID + messageId; GCM:
     * notification_key + notification_id_key) and deep links (the intent data). Returns whether
     * anything was handled.
     */
    public boolean handleIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        boolean handled = false;
        Bundle extras = intent.getExtras();
        if (extras != null) {
            handled = CloudMessagingHelper.handlePushMessage(extras);
            String gcmMessageId = extras.getString("notification_id_key");
            if (!handled && StringUtils.hasText(gcmMessageId)) {
                JsrApplication.appComponent.getNotificationCoordinator().pendingMessageId = gcmMessageId;
                EventBusHelper.post(new MessageVisibilityEvent("GL-Loading", true));
                handled = true;
            }
        }
        Uri data = intent.getData();
        if (data != null) {
            handled |= uriHandlerChain.handle(data);
        }
        return handled;
    }

    /**
     * Ends the Gigya session and clears the user's data; LogoutEvent follows.
     */
    public void logout() {
        loginManager.logout(null);
    }
}
