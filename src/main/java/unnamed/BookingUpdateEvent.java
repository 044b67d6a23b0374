/*
 * Carries a booking that callers may read or replace through the public field. toString embeds the
 * booking's own string form, or "null" when no booking is set.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;

/**
 * Event carrying an updated booking.
 */
public final class BookingUpdateEvent {
    public Booking booking;

    public BookingUpdateEvent(final Booking booking) {
        this.booking = booking;
    }

    @Override
    public String toString() {
        StringBuilder builder =
                new StringBuilder().append("BookingUpdateEvent{").append("booking=")
                        .append(booking).append('}');
        return builder.toString();
    }
}
