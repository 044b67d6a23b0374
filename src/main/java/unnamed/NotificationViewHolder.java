/*
 * Caches the views of one notification cell for BaseNotificationAdapter, which fills every field
 * after inflating cell_notification and sets them again on each bind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.prinenor.jetstar.mobile.app.view.JsrTextView;

final class NotificationViewHolder {
	JsrTextView subjectView;
	JsrTextView timeView;
	JsrTextView customView;
	ImageView iconView;
	ImageView unreadDot;
	View separatorView;
	final BaseNotificationAdapter adapter;

	NotificationViewHolder(BaseNotificationAdapter notification_adapter) {
		super();
		adapter = notification_adapter;
	}

}
