/*
 * List adapter showing bookings as trip cards with name, dates, status and an image. A new row is
 * inflated and its views cached in an UnavailableBookingHolder tag, while a reused row takes its
 * holder from the tag. Each bind then writes the text and starts an image load.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.custom.UnavailableBooking;
import com.prinenor.jetstar.mobile.app.imageloader.GlideImageLoader;

import java.util.List;

public final class UnavailableBookingAdapter extends ArrayAdapter<UnavailableBooking> {

    public UnavailableBookingAdapter(final Context context, final List<UnavailableBooking> bookings) {
        super(context, 0, bookings);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final UnavailableBookingHolder holder;
        View rowView = convertView;
        if (rowView == null) {
            rowView = LayoutInflater.from(getContext()).inflate(R.layout.trip_thumb_list_item, null);
            holder = new UnavailableBookingHolder(this, (byte) 0);
            holder.titleView = (TextView) rowView.findViewById(R.id.flight_nbr_from_to);
            holder.datesView = (TextView) rowView.findViewById(R.id.date_from_to_flight);
            holder.statusView = (TextView) rowView.findViewById(R.id.flight_status);
            // The bottom-alignment rule is added once at inflation, so recycled rows keep it
            // without repeating it.
            holder.imageView = (ImageView) rowView.findViewById(R.id.image);
            ((RelativeLayout.LayoutParams) holder.imageView.getLayoutParams()).addRule(
                    RelativeLayout.ALIGN_BOTTOM, R.id.flight_status);
            rowView.setTag(holder);
        } else {
            holder = (UnavailableBookingHolder) rowView.getTag();
        }

        final UnavailableBooking item = getItem(position);
        holder.titleView.setText(item.getTripName());
        holder.datesView.setText(item.getTripDates());
        holder.statusView.setText(item.getTripStatus());
        // A nonzero image resource id for which isResourceDefaultAirport returns false is loaded
        // as a resource; otherwise the image URL is loaded. For example, an id of 0 always falls
        // through to the URL. The placeholder shows while either load runs.
        if (item.getImgId() != 0 && !GlideImageLoader.isResourceDefaultAirport(item.getImgId())) {
            GlideImageLoader.with(getContext()).load(Integer.valueOf(item.getImgId()))
                    .placeholder(R.drawable.img_bg_empty_card).into(holder.imageView);
        } else {
            GlideImageLoader.with(getContext()).load(item.getImgUrl())
                    .placeholder(R.drawable.img_bg_empty_card).into(holder.imageView);
        }

        return rowView;
    }
}
