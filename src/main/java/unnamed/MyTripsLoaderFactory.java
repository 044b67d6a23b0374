/*
 * Dagger factory that builds a MyTripsLoader on every get() call, taking one value from each of
 * its three providers in constructor order: refresh info, clock, then booking storage.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyTripsLoaderFactory implements Factory<MyTripsLoader> {
    private final Provider<RefreshInfo> repositoryProvider;
    private final Provider<ClockProvider> clockProvider;
    private final Provider<BookingRepository> storageProvider;

    public MyTripsLoaderFactory(Provider<RefreshInfo> repositoryProvider,
                                Provider<ClockProvider> clockProvider,
                                Provider<BookingRepository> storageProvider) {
        this.repositoryProvider = repositoryProvider;
        this.clockProvider = clockProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final MyTripsLoader get() {
        Provider<RefreshInfo> repositoryProvider = this.repositoryProvider;
        Provider<ClockProvider> clockProvider = this.clockProvider;
        Provider<BookingRepository> storageProvider = this.storageProvider;
        // Nothing is cached, so two calls give two loaders with separate newly-added sets; shared
        // state needs callers to keep one instance.
        return new MyTripsLoader(repositoryProvider.get(),
                clockProvider.get(),
                storageProvider.get());
    }
}
