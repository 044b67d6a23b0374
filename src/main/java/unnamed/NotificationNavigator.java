package unnamed;

import android.app.Activity;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.model.NotificationMessage;

import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;

/**
 * Runs when a trip notification is opened from the list: an unread one (status 0) is stored as
 * read, the server is told (MessageStatusUpdate) and the unread count is refreshed.
 */
public class NotificationNavigator {

    public void handleClick(Activity activity, NotificationMessage message) {
        if (message.getStatus() != 0) {
            return;
        }
        message.setStatus(1);
        try {
            JsrDb.getInstance(activity).update(message, NotificationMessage.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Schedulers.io().scheduleDirect(new MessageStatusUpdate(JsrApplication.appComponent.getNotificationCoordinator(), message));
        EventBusHelper.post(new IndexHolder());
    }
}
