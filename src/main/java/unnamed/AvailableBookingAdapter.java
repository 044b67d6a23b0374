/*
 * Binds each booking into a recycled trip row, showing the trip name, dates, reservation text and
 * a picture, with a placeholder when the booking has no image id. A click handler is attached on
 * every bind and forwards the row's booking to the public listener field when one is set.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.custom.AvailableBooking;
import com.prinenor.jetstar.mobile.app.imageloader.GlideImageLoader;

import java.util.List;

/**
 * Rows of the bookings that can be checked in now; a tap goes to listener.
 */
public final class AvailableBookingAdapter extends ArrayAdapter<AvailableBooking> {

    /**
     * Read at click time, so it can be set after the rows are shown.
     */
    public AvailableBookingListener listener;

    public AvailableBookingAdapter(final Context context, final List<AvailableBooking> bookings) {
        // Resource id 0 is never used to inflate anything, because getView always supplies its own
        // row layout instead of the ArrayAdapter default view.
        super(context, 0, bookings);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View rowView = convertView;
        // Reuses the recycled row the list offers; only when there is none is a new row inflated.
        if (rowView == null) {
            rowView = LayoutInflater.from(getContext()).inflate(R.layout.trip_thumb_list_item, null);
        }
        final TextView titleView = (TextView) rowView.findViewById(R.id.flight_nbr_from_to);
        final TextView datesView = (TextView) rowView.findViewById(R.id.date_from_to_flight);
        final TextView reservationView = (TextView) rowView.findViewById(R.id.flight_status);
        final ImageView imageView = (ImageView) rowView.findViewById(R.id.image);

        final AvailableBooking item = getItem(position);
        titleView.setText(item.getTripName());
        datesView.setText(item.getTripDates());
        reservationView.setText(item.getTripReservation());
        // An image id of 0 means the booking has no picture. The placeholder is set explicitly so
        // that a recycled row does not keep the previous booking's image.
        if (item.getImgId() != 0) {
            imageView.setImageResource(item.getImgId());
        } else {
            imageView.setImageResource(R.drawable.img_bg_empty_card);
        }
        // A new click listener is made on every bind and captures this position's booking, so a
        // recycled row reports the booking it now shows. While listener is null, a tap does
        // nothing.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBookingClick(item);
                }
            }
        });
        return rowView;
    }
}
