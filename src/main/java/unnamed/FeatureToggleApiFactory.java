/*
 * Supplies FeatureToggleApi to the dependency graph by having Retrofit implement the interface,
 * using the client that the injected provider returns.
 */
package unnamed;

import javax.inject.Provider;

import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleApi;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public final class FeatureToggleApiFactory implements Factory<FeatureToggleApi> {
    private final ServiceModule module;
    private final Provider<Retrofit> retrofitProvider;

    public FeatureToggleApiFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public FeatureToggleApi get() {
        // Each get builds a new proxy, and the provider is asked only here, so the client is
        // resolved lazily.
        return retrofitProvider.get().create(FeatureToggleApi.class);
    }
}
