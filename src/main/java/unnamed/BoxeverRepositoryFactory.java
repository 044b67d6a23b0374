/*
 * Dagger factory that builds a new repository on every get() call, pulling the toggle service,
 * remote source and local source from their providers. Nothing is cached here, so whether those
 * dependencies are shared depends on how the providers are scoped.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.prinenor.jetstar.mobile.app.data.boxever.local.BoxeverLocalSource;
import com.prinenor.jetstar.mobile.app.data.boxever.remote.BoxeverRemoteSource;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;

/**
 * Boxever Repository factory
 */
public final class BoxeverRepositoryFactory implements Factory<BoxeverRepository> {

    private final Provider<FeatureToggleService> featureToggleProvider;
    private final Provider<BoxeverRemoteSource> remoteSourceProvider;
    private final Provider<BoxeverLocalSource> localSourceProvider;


    public BoxeverRepositoryFactory(Provider<FeatureToggleService> featureToggleProvider,
                                        Provider<BoxeverRemoteSource> remoteSourceProvider,
                                        Provider<BoxeverLocalSource> localSourceProvider
    ) {
        this.featureToggleProvider = featureToggleProvider;
        this.remoteSourceProvider = remoteSourceProvider;
        this.localSourceProvider = localSourceProvider;
    }


    @Override
    public BoxeverRepository get() {
        // Each provider is asked once per call, in constructor argument order.
        return new BoxeverRepository(
                featureToggleProvider.get(),
                remoteSourceProvider.get(),
                localSourceProvider.get());
    }
}
