/*
 * Success consumer for a booking fetch: it casts the emitted value to Booking and, unless the
 * shared retriever is cancelled or has no listener, hides loading before handing the booking over.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;

public final class BookingRetriever$1 implements Consumer<Object> {
    final BookingRetriever retriever;

    public BookingRetriever$1(BookingRetriever retriever) {
        this.retriever = retriever;
    }

    @Override
    public void accept(final Object result) {
        Booking booking = (Booking) result;
        if (!retriever.cancelled && retriever.listener != null) {
            retriever.listener.hideLoading();
            retriever.listener.onBookingLoaded(booking);
        }
    }

}
