/*
 * Binds notification messages into list cells built from the cell_notification layout, holding
 * each cell's views in a NotificationViewHolder stored as the view tag so recycled cells skip the
 * view lookups. Each bind sets the subject, switches the colour, icon and dot on the read status,
 * and formats the created date in one of two formatters picked by the stored culture. It also
 * strips trailing newlines from the HTML body and wires a row click to the listener given through
 * setClickListener. Subclasses inherit the listener field and the two shared formatters.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.R;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.NotificationMessage;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.List;

public class BaseNotificationAdapter extends ArrayAdapter<NotificationMessage> {

	protected OnNotificationClickListener clickListener;

	/**
	 * Shared by every instance and subclass, and re-zoned and reassigned inside getView, so a zone
	 * change from AppUtils reaches later binds.
	 */
	protected static DateTimeFormatter englishDateFormat = DateTimeFormat.forPattern("MMMM dd, yyyy h:mm a").withZone(AppUtils.getDefaultZone());
	/**
	 * The "LS" style pairs a long date with a short time, in the formatter's locale.
	 */
	protected static DateTimeFormatter japaneseDateFormat = DateTimeFormat.forStyle("LS").withZone(AppUtils.getDefaultZone());

	public BaseNotificationAdapter(Context context, List<NotificationMessage> objects) {
		super(context, 0, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final NotificationViewHolder viewHolder;

		// A fresh cell is inflated and its views looked up once; recycled cells reuse the holder
		// kept in the tag.
		if(convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_notification, null);
			viewHolder = new NotificationViewHolder(this);
			viewHolder.subjectView = (JsrTextView) convertView.findViewById(R.id.title);
			viewHolder.timeView = (JsrTextView) convertView.findViewById(R.id.cell_notification_time);
			viewHolder.customView = (JsrTextView) convertView.findViewById(R.id.cell_notification_custom);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.image);
			viewHolder.unreadDot = (ImageView) convertView.findViewById(R.id.cell_notification_unread_dot);

			viewHolder.separatorView = (View) convertView.findViewById(R.id.cell_notification_separator);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NotificationViewHolder) convertView.getTag();
		}

		final NotificationMessage item = getItem(position);
		viewHolder.subjectView.setText(item.getSubject());

		// status 0 marks an unviewed message
		if(item.getStatus() == 0) {
			viewHolder.subjectView.setTextColor(getContext().getResources().getColor(R.color.common_red));
			viewHolder.iconView.setImageResource(R.drawable.notification_icon_unread);
			viewHolder.unreadDot.setVisibility(View.VISIBLE);
		} else {
			viewHolder.subjectView.setTextColor(getContext().getResources().getColor(R.color.common_text_colour_dark));
			viewHolder.iconView.setImageResource(R.drawable.notification_icon_read);
			viewHolder.unreadDot.setVisibility(View.GONE);
		}

		String isodate = item.getCreatedDate();
		// The created date is stored as a string and must match
		// NotificationMessage.DATE_PARSE_FORMAT, otherwise Joda's parseDateTime throws.
		DateTime calendardate = NotificationMessage.DATE_PARSE_FORMAT.parseDateTime(isodate);

		DateTimeFormatter formatter;

		// Any culture string containing "jp" in any case, such as "ja-JP", selects the Japanese
		// style; every other culture gets the English pattern.
		if(JsrPreferences.getCulture(getContext()).toLowerCase().contains("jp")) {		
			formatter = japaneseDateFormat.withZone(AppUtils.getDefaultZone());
			// Storing the re-zoned formatter back keeps the shared static in step with the current
			// default zone.
			japaneseDateFormat = formatter;
		} else {
			formatter = englishDateFormat.withZone(AppUtils.getDefaultZone());
			englishDateFormat = formatter;
		}

		final String formattedDate = formatter.print(calendardate);

		viewHolder.timeView.setText(formattedDate);

		final String custom = item.getBody();
		// The body is rendered as HTML, and trailing newlines that the conversion leaves are
		// removed so the cell does not end in blank lines.
		viewHolder.customView.setText(AppUtils.trimTrailingNewlines(Html.fromHtml(custom)));

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// The listener field is read at click time, so a listener set after the row was
				// bound still receives the click.
				if(clickListener != null) {
					clickListener.onNotificationClick(item);
				}
			}
		});

		// Show separator if not the last one in the list.
		if(position != (getCount() - 1)) {
			viewHolder.separatorView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.separatorView.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Can be called at any time and passing null turns click handling off for every row.
	 */
	public final void setClickListener(OnNotificationClickListener listener) {
		clickListener = listener;
	}
}
