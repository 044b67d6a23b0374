/*
 * Callback through which the notification adapters report the tapped message.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.NotificationMessage;

public interface OnNotificationClickListener {
	void onNotificationClick(NotificationMessage message);
}
