/*
 * Turns the callback-style refresh into an RxJava Single result: a refreshed booking completes the
 * emitter with success, and a failed refresh signals an IllegalArgumentException with a fixed
 * message.
 */
package unnamed;

import io.reactivex.SingleEmitter;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;

final class BookingRetriever$3$1 implements BookingRefreshListener {
    final SingleEmitter<Booking> emitter;
    final BookingRetriever$3 parent;

    BookingRetriever$3$1(final BookingRetriever$3 parent, final SingleEmitter<Booking> emitter) {
        this.parent = parent;
        this.emitter = emitter;
    }

    @Override
    public void onRefresh(final Booking booking) {
        this.emitter.onSuccess(booking);
    }

    @Override
    public void onRefreshFailed() {
        this.emitter.onError(new IllegalArgumentException("can not find booking!"));
    }
}
