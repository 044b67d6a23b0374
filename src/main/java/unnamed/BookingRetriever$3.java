/*
 * A Single source that, on each subscription, asks the retriever's booking service to refresh the
 * booking for the stored reference and last name. It passes a listener that completes or fails the
 * emitter, so nothing is requested until something subscribes.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;

public final class BookingRetriever$3 implements SingleOnSubscribe<Booking> {
    final String bookingRef;
    final String lastName;
    final BookingRetriever retriever;

    public BookingRetriever$3(BookingRetriever retriever, final String confirmationCode, final String lastName) {
        this.retriever = retriever;
        this.bookingRef = confirmationCode;
        this.lastName = lastName;
    }

    @Override
    public void subscribe(SingleEmitter<Booking> emitter) {
        retriever.bookingService.refreshBooking(bookingRef, lastName, new BookingRetriever$3$1(this, emitter));
    }
}
