package unnamed;

/**
 * Each get() builds a new MyTripsLoader, so callers never share newlyAddedReservations.
 */
public final class MyTripsLoaderFactory implements drl {
    private final eks<RefreshInfo> repositoryProvider;
    private final eks<ClockProvider> clockProvider;
    private final eks<BookingRepository> storageProvider;

    public MyTripsLoaderFactory(eks<RefreshInfo> repositoryProvider,
                                eks<ClockProvider> clockProvider,
                                eks<BookingRepository> storageProvider) {
        this.repositoryProvider = repositoryProvider;
        this.clockProvider = clockProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        eks<RefreshInfo> repositoryProvider = this.repositoryProvider;
        eks<ClockProvider> clockProvider = this.clockProvider;
        eks<BookingRepository> storageProvider = this.storageProvider;
        // The providers are asked again on every get(), not once at construction.
        return new MyTripsLoader(repositoryProvider.get(),
                clockProvider.get(),
                storageProvider.get());
    }
}
