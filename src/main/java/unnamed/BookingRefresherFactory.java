/*
 * Dagger factory that builds a BookingRefresher2 from seven providers. Each get call constructs a
 * new refresher, so any sharing of one instance must come from how this factory is used. Each new
 * refresher also registers itself on the event bus in its constructor.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class BookingRefresherFactory implements Factory<BookingRefresher2> {
    private final Provider<RefreshTracker> refreshStateProvider;
    private final Provider<BookingRemoteClient> bookingApiProvider;
    private final Provider<BookingDatabase> bookingRepositoryProvider;
    private final Provider<BookingRepository> bookingStoreProvider;
    private final Provider<ClockProvider> clockProvider;
    private final Provider<Context> contextProvider;
    private final Provider<BoxeverRepository> appConfigProvider;

    /**
     * Holds the providers only; no dependency is resolved until get is called.
     */
    public BookingRefresherFactory(Provider<RefreshTracker> refreshStateProvider, Provider<BookingRemoteClient> bookingApiProvider, Provider<BookingDatabase> bookingRepositoryProvider, Provider<BookingRepository> bookingStoreProvider, Provider<ClockProvider> clockProvider, Provider<Context> contextProvider, Provider<BoxeverRepository> appConfigProvider) {
        this.refreshStateProvider = refreshStateProvider;
        this.bookingApiProvider = bookingApiProvider;
        this.bookingRepositoryProvider = bookingRepositoryProvider;
        this.bookingStoreProvider = bookingStoreProvider;
        this.clockProvider = clockProvider;
        this.contextProvider = contextProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public final BookingRefresher2 get() {
        // The fields are copied to locals, then each provider is resolved once, in constructor
        // argument order: tracker, remote client, database, store, clock, context, app config.
        Provider<RefreshTracker> refreshStateProvider = this.refreshStateProvider;
        Provider<BookingRemoteClient> bookingApiProvider = this.bookingApiProvider;
        Provider<BookingDatabase> bookingRepositoryProvider = this.bookingRepositoryProvider;
        Provider<BookingRepository> bookingStoreProvider = this.bookingStoreProvider;
        Provider<ClockProvider> clockProvider = this.clockProvider;
        Provider<Context> contextProvider = this.contextProvider;
        Provider<BoxeverRepository> appConfigProvider = this.appConfigProvider;
        // Refresh state lives in the RefreshTracker the first provider returns, so two refreshers
        // given the same tracker also share one running session.
        BookingRefresher2 result = new BookingRefresher2(refreshStateProvider.get(), bookingApiProvider.get(), bookingRepositoryProvider.get(), bookingStoreProvider.get(), clockProvider.get(), contextProvider.get(), appConfigProvider.get());
        return result;
    }
}
