/*
 * Builds a RefreshTracker for Dagger, taking one value from each of its three providers on every
 * get(). The RefreshPrefs, BookingRepository and ClockProvider values are passed in that order,
 * and each call returns a new tracker.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfferBundleFactory implements Factory<RefreshTracker> {
    private final Provider<RefreshPrefs> offerSourceProvider;
    private final Provider<BookingRepository> offerCacheProvider;
    private final Provider<ClockProvider> offerMapperProvider;

    public OfferBundleFactory(Provider<RefreshPrefs> offerSourceProvider, Provider<BookingRepository> offerCacheProvider, Provider<ClockProvider> offerMapperProvider) {
        this.offerSourceProvider = offerSourceProvider;
        this.offerCacheProvider = offerCacheProvider;
        this.offerMapperProvider = offerMapperProvider;
    }

    @Override
    public final RefreshTracker get() {
        Provider<RefreshPrefs> offerSource = this.offerSourceProvider;
        Provider<BookingRepository> offerCache = this.offerCacheProvider;
        Provider<ClockProvider> offerMapper = this.offerMapperProvider;

        // Java evaluates the arguments left to right, so the providers are asked in this order.
        RefreshTracker refreshTracker = new RefreshTracker(offerSource.get(), offerCache.get(),
                offerMapper.get());

        return refreshTracker;
    }
}
