/*
 * Callbacks a booking lookup uses to report loading, a loaded booking, a failure or
 * unavailability.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;

public interface BookingCallback {
    void showLoading();

    void onBookingLoaded(Booking booking);

    void hideLoading();

    void onLoadFailed();

    void onUnavailable();
}
