/*
 * Shared state for a booking fetch: the callback target, a subscription container, the cancelled
 * flag the consumers check, and the refresh service.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;

public final class BookingRetriever {
    public BookingCallback listener;
    public CompositeDisposable subscriptions = new CompositeDisposable();
    public boolean cancelled;

    public BookingRetriever(BookingRefresher2 bookingService) {
        this.bookingService = bookingService;
    }

    BookingRefresher2 bookingService;
}
