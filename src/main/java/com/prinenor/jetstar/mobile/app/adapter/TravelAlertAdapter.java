/*
 * Backs a list of travel alerts, reusing row views through a holder stored as each view's tag.
 * Each row shows a fixed translated header, the alert text, and a relative time since the alert's
 * last update or creation. Unread alerts are shown in bold, and only the last row shows a bottom
 * divider. A tap goes to whichever listener is set at the moment of the tap.
 */
package com.prinenor.jetstar.mobile.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.TravelAlert;

import java.util.List;

import unnamed.DurationFormatter;
import unnamed.TravelAlertListener;

public final class TravelAlertAdapter extends ArrayAdapter<TravelAlert> {
  protected TravelAlertListener listener;

  public TravelAlertAdapter(Context context, List<TravelAlert> objects) {
    // The layout resource id is 0 because getView inflates its own cell layout.
    super(context, 0, objects);
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    final TravelAlertAdapter$ViewHolder holder;
    if (convertView == null) {
      // The view is inflated with a null parent, so the root's layout_ attributes are not applied
      // against the list.
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_travel_alert, null);
      holder = new TravelAlertAdapter$ViewHolder(this, convertView);
      convertView.setTag(holder);
    } else {
      // A recycled view holds the holder that the branch above stored as its tag.
      holder = (TravelAlertAdapter$ViewHolder) convertView.getTag();
    }
    final TravelAlert item = getItem(position);
    holder.notificationHeaderSubject.setTranslatedText("MD-app-TravelAlert");
    holder.notificationCustom.setText(item.getAlert());
    // Falls back to the creation date when the alert has never been updated.
    String time = DurationFormatter.formatDuration(item.getLastUpdatedUtc() == null ? item.getDateUtc() : item.getLastUpdatedUtc(), System.currentTimeMillis());
    holder.notificationTime.setText(time);

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The adapter's listener is read when the row is clicked, so a later setListener call also
        // applies to rows already shown.
        if (holder.adapter.listener != null) {
          holder.adapter.listener.onTravelAlertSelected(item);
        }
      }
    });

    // Both branches are needed, because a recycled view may still carry bold text from an unread
    // alert it showed before.
    if (item.isRead()) {
      holder.notificationCustom.setTypeface(null, Typeface.NORMAL);
    } else {
      holder.notificationCustom.setTypeface(null, Typeface.BOLD);
    }
    // Only the last row shows its bottom divider.
    final boolean isLast = position + 1 == getCount();
    holder.dividerBottom.setVisibility(isLast ? View.VISIBLE : View.GONE);
    return convertView;
  }

  public void setListener(TravelAlertListener listener) {
    this.listener = listener;
  }
}
