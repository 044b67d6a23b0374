package unnamed;

import com.prinenor.jetstar.mobile.app.data.custom.AvailableBooking;

/**
 * Told when a booking that can be checked in is tapped.
 */
public interface AvailableBookingListener {
    void onBookingClick(AvailableBooking booking);
}
