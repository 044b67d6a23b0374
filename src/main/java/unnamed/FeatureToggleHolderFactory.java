package unnamed;

import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;

public final class FeatureToggleHolderFactory implements drl {
    private final eks<FeatureToggleService> featureToggleServiceProvider;

    public FeatureToggleHolderFactory(eks<FeatureToggleService> featureToggleServiceProvider) {
        this.featureToggleServiceProvider = featureToggleServiceProvider;
    }

    /**
     * Each call creates a new holder around whatever service the provider returns.
     */
    @Override
    public final Object get() {
        eks<FeatureToggleService> provider = this.featureToggleServiceProvider;
        return new FeatureToggleHolder(provider.get());
    }
}
