package unnamed;

import android.content.Context;

/**
 * Builds a new BookingRefresher2 on each get(), reading every dependency from its provider at that
 * moment.
 */
public final class BookingRefresherFactory implements drl {
    private final eks<RefreshTracker> refreshStateProvider;
    private final eks<BookingRemoteClient> bookingApiProvider;
    private final eks<BookingDatabase> bookingRepositoryProvider;
    private final eks<BookingRepository> bookingStoreProvider;
    private final eks<ClockProvider> clockProvider;
    private final eks<Context> contextProvider;
    private final eks<BoxeverRepository> appConfigProvider;

    public BookingRefresherFactory(eks<RefreshTracker> refreshStateProvider, eks<BookingRemoteClient> bookingApiProvider, eks<BookingDatabase> bookingRepositoryProvider, eks<BookingRepository> bookingStoreProvider, eks<ClockProvider> clockProvider, eks<Context> contextProvider, eks<BoxeverRepository> appConfigProvider) {
        this.refreshStateProvider = refreshStateProvider;
        this.bookingApiProvider = bookingApiProvider;
        this.bookingRepositoryProvider = bookingRepositoryProvider;
        this.bookingStoreProvider = bookingStoreProvider;
        this.clockProvider = clockProvider;
        this.contextProvider = contextProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public final Object get() {
        eks<RefreshTracker> refreshStateProvider = this.refreshStateProvider;
        eks<BookingRemoteClient> bookingApiProvider = this.bookingApiProvider;
        eks<BookingDatabase> bookingRepositoryProvider = this.bookingRepositoryProvider;
        eks<BookingRepository> bookingStoreProvider = this.bookingStoreProvider;
        eks<ClockProvider> clockProvider = this.clockProvider;
        eks<Context> contextProvider = this.contextProvider;
        eks<BoxeverRepository> appConfigProvider = this.appConfigProvider;
        // Argument order must match the BookingRefresher2 constructor, and several of those
        // parameters share a type pattern.
        BookingRefresher2 result = new BookingRefresher2(refreshStateProvider.get(), bookingApiProvider.get(), bookingRepositoryProvider.get(), bookingStoreProvider.get(), clockProvider.get(), contextProvider.get(), appConfigProvider.get());
        return result;
    }
}
