/*
 * Builds a FeatureToggleHolder for Dagger from the injected service provider; every get() asks the
 * provider again and returns a new holder.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;

public final class FeatureToggleHolderFactory implements Factory<FeatureToggleHolder> {
    private final Provider<FeatureToggleService> featureToggleServiceProvider;

    public FeatureToggleHolderFactory(Provider<FeatureToggleService> featureToggleServiceProvider) {
        this.featureToggleServiceProvider = featureToggleServiceProvider;
    }

    @Override
    public final FeatureToggleHolder get() {
        Provider<FeatureToggleService> provider = this.featureToggleServiceProvider;
        return new FeatureToggleHolder(provider.get());
    }
}
