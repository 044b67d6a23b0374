/*
 * Binds NotificationMessage items into the shared NotificationMessageViewHolder layout, overriding
 * the base adapter's cell and keeping only its listener field. The heading comes from the
 * notification type code, the severity sets the style, and the time is given relative to now. The
 * subject is rendered as HTML in the body text, and unread messages are highlighted.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.R;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinenor.jetstar.mobile.app.adapter.NotificationMessageViewHolder;
import com.prinenor.jetstar.mobile.app.data.model.NotificationMessage;

import org.joda.time.DateTime;

import java.util.List;

public final class NotificationMessageAdapter extends BaseNotificationAdapter {

	public NotificationMessageAdapter(Context context, List<NotificationMessage> objects) {
		super(context, objects);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final NotificationMessageViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_notification_message, null);
			holder = new NotificationMessageViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (NotificationMessageViewHolder)convertView.getTag();
		}

		NotificationMessage message = getItem(position);

		// The bound message is kept on the holder so the click handler reports this row's message
		// after recycling.
		holder.message = message;
		// The heading shows a label looked up from the type code, while the subject moves down
		// into the custom text line.
		holder.notificationSubject.setText(NotificationMessageViewHolder.getTypeLabel(message.getNotificationType().getCode()));
		holder.applyTypeStyle(message.getSeverity());
		DateTime createdDate = NotificationMessage.DATE_PARSE_FORMAT.parseDateTime(message.getCreatedDate());
		// The created date is parsed with the same pattern as the base adapter and turned into
		// epoch milliseconds for the relative-time helper.
		holder.notificationTime.setText(TimeUtils.getRelativeTime(Long.valueOf(createdDate.toDate().getTime()), System.currentTimeMillis()));
		holder.notificationCustom.setText(AppUtils.trimTrailingNewlines(Html.fromHtml(message.getSubject())));

		// The inherited listener is captured at bind time, so setClickListener only takes effect
		// for rows bound afterwards.
		final OnNotificationClickListener listener = clickListener;
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (listener != null) {
					listener.onNotificationClick(holder.message);
				}
			}
		});
		
		// status 0 marks an unviewed message
		holder.setHighlighted(message.getStatus() == 0);
		// The divider is shown only on the last row, e.g. position 4 of 5, unlike the base
		// adapter's separator, which shows on every row except the last.
		holder.setBottomDividerVisible(((position + 1) == getCount()));
		
		return convertView;
	}
}
