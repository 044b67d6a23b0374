/*
 * Builds a RefreshInfo for Dagger around a RefreshTracker taken from the injected provider on
 * every get().
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfferPresenterFactory implements Factory<RefreshInfo> {
    private final Provider<RefreshTracker> bundleProvider;

    public OfferPresenterFactory(Provider<RefreshTracker> bundleProvider) {
        this.bundleProvider = bundleProvider;
    }

    @Override
    public final RefreshInfo get() {
        Provider<RefreshTracker> provider = this.bundleProvider;
        return new RefreshInfo(provider.get());
    }
}
