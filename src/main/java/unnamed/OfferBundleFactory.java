package unnamed;

public final class OfferBundleFactory implements drl {
    private final eks<RefreshPrefs> offerSourceProvider;
    private final eks<BookingRepository> offerCacheProvider;
    private final eks<ClockProvider> offerMapperProvider;

    public OfferBundleFactory(eks<RefreshPrefs> offerSourceProvider, eks<BookingRepository> offerCacheProvider, eks<ClockProvider> offerMapperProvider) {
        this.offerSourceProvider = offerSourceProvider;
        this.offerCacheProvider = offerCacheProvider;
        this.offerMapperProvider = offerMapperProvider;
    }

    /**
     * A new RefreshTracker on every call; the arguments go in constructor order: prefs,
     * repository, clock.
     */
    @Override
    public final Object get() {
        eks<RefreshPrefs> offerSource = this.offerSourceProvider;
        eks<BookingRepository> offerCache = this.offerCacheProvider;
        eks<ClockProvider> offerMapper = this.offerMapperProvider;

        RefreshTracker refreshTracker = new RefreshTracker(offerSource.get(), offerCache.get(),
                offerMapper.get());

        return refreshTracker;
    }
}
