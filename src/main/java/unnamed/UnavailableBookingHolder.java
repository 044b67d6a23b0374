/*
 * View holder caching the image, title, dates and status views of one UnavailableBookingAdapter
 * row. The byte constructor ignores its argument and calls the private one.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class UnavailableBookingHolder {
    
    
    final UnavailableBookingAdapter adapter;
    
    private UnavailableBookingHolder(final UnavailableBookingAdapter adapter) {
        this.adapter = adapter;
    }    

    UnavailableBookingHolder(final UnavailableBookingAdapter adapter, byte unused) {
        this(adapter);
    }
    
    ImageView imageView;
    TextView titleView;
    TextView datesView;
    TextView statusView;
}
