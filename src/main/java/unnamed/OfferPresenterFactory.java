package unnamed;

/**
 * Each get() builds a new RefreshTracker from the three providers, calling each provider once.
 */
public final class OfferPresenterFactory implements drl {
    private final eks<RefreshTracker> bundleProvider;

    public OfferPresenterFactory(eks<RefreshTracker> bundleProvider) {
        this.bundleProvider = bundleProvider;
    }

    /**
     * Each call builds a new RefreshInfo around a freshly provided RefreshTracker.
     */
    @Override
    public final Object get() {
        eks<RefreshTracker> provider = this.bundleProvider;
        return new RefreshInfo(provider.get());
    }
}
