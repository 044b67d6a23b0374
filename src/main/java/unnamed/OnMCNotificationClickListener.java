/*
 * Callback through which MCNotificationAdapter reports the tapped message.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.responsys.MCNotificationMessage;

public interface OnMCNotificationClickListener {
	public void onMCNotificationClick(MCNotificationMessage mcNotificationMessage);
}
