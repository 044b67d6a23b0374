/*
 * Binds messages from the MCNotificationMessage model into cells that reuse the
 * NotificationMessageViewHolder layout shared with NotificationMessageAdapter. Each row shows the
 * subject, the message text and a time relative to now taken from the sent timestamp, using the
 * "NONE" type style. The row is never highlighted and shows the bottom divider only as the last
 * row.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.prinenor.jetstar.mobile.app.adapter.NotificationMessageViewHolder;
import com.prinenor.jetstar.mobile.app.data.responsys.MCNotificationMessage;

import java.util.List;

public final class MCNotificationAdapter extends ArrayAdapter<MCNotificationMessage>{

	protected OnMCNotificationClickListener clickListener;

	public MCNotificationAdapter(Context context, List<MCNotificationMessage> objects) {
		super(context, 0, objects);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final NotificationMessageViewHolder vh;

		if(convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_notification_message, null);
			vh = new NotificationMessageViewHolder(convertView);

			convertView.setTag(vh);
		} else {
			vh = (NotificationMessageViewHolder) convertView.getTag();
		}

		MCNotificationMessage item = getItem(position);

		// The holder keeps the bound message so the click handler reports the row's current item
		// even after the view is recycled.
		vh.mcMessage = item;
		vh.notificationSubject.setText(item.getSubject());
		vh.applyTypeStyle("NONE");
		// Relative time is computed against the clock when the row is bound, so it only refreshes
		// when the row is rebound.
		vh.notificationTime.setText(TimeUtils.getRelativeTime(Long.valueOf(item.getSentTimestamp().getTime()),
				System.currentTimeMillis()));
		vh.notificationCustom.setText(item.getMessage());

		// The listener is captured at bind time, so a later setClickListener reaches a row only
		// after that row is bound again.
		final OnMCNotificationClickListener listener = clickListener;
		vh.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if(listener != null) {
					listener.onMCNotificationClick(vh.mcMessage);
				}
			}
		});

		// Highlighting is cleared on every bind because recycled holders may come from a
		// highlighted row.
		vh.setHighlighted(false);
		vh.setBottomDividerVisible(((position + 1) == getCount()));

		return convertView;
	}

	public final void setClickListener(OnMCNotificationClickListener listener) {
		clickListener = listener;
	}
}
