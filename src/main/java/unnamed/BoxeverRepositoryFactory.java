package unnamed;

import com.prinenor.jetstar.mobile.app.data.boxever.local.BoxeverLocalSource;
import com.prinenor.jetstar.mobile.app.data.boxever.remote.BoxeverRemoteSource;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;

/**
 * Boxever Repository factory
 */
public final class BoxeverRepositoryFactory implements drl {

    private final eks<FeatureToggleService> featureToggleProvider;
    private final eks<BoxeverRemoteSource> remoteSourceProvider;
    private final eks<BoxeverLocalSource> localSourceProvider;


    /**
     * The three fields are read again on every get(), so each call builds a new BoxeverRepository.
     */
    public BoxeverRepositoryFactory(eks<FeatureToggleService> featureToggleProvider,
                                        eks<BoxeverRemoteSource> remoteSourceProvider,
                                        eks<BoxeverLocalSource> localSourceProvider
    ) {
        this.featureToggleProvider = featureToggleProvider;
        this.remoteSourceProvider = remoteSourceProvider;
        this.localSourceProvider = localSourceProvider;
    }


    /**
     * No repository is cached here, so each caller gets its own instance.
     */
    @Override
    public BoxeverRepository get() {
        return new BoxeverRepository(
                featureToggleProvider.get(),
                remoteSourceProvider.get(),
                localSourceProvider.get());
    }
}
