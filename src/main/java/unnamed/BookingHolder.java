/*
 * Mutable holder for one Booking, which stays null until a caller assigns it.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;

public final class BookingHolder {
    
    public Booking booking;
    
}
