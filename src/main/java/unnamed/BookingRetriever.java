package unnamed;

/**
 * Holds the listener, subscriptions and cancel flag that the result callbacks check.
 */
public final class BookingRetriever {
    public BookingCallback listener;
    public DisposableBag subscriptions = new DisposableBag();
    public boolean cancelled;

    public BookingRetriever(BookingRefresher2 bookingService) {
        this.bookingService = bookingService;
    }

    BookingRefresher2 bookingService;
}
