/*
 * Builds a CampaignsRepository for Dagger from the local and remote source providers, asking each
 * on every get(). Each call returns a new repository and with it a new cache, default name and
 * bypass flag, so cached state is shared only by callers that hold the same instance.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CampaignsRepositoryFactory implements Factory<CampaignsRepository> {
    private final Provider<CampaignsLocalDataSource> localSourceProvider;
    private final Provider<CampaignsRemoteDataSource> remoteSourceProvider;

    public CampaignsRepositoryFactory(Provider<CampaignsLocalDataSource> localSourceProvider, Provider<CampaignsRemoteDataSource> remoteSourceProvider) {
        this.localSourceProvider = localSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
    }

    @Override
    public final CampaignsRepository get() {
        Provider<CampaignsLocalDataSource> localSource = this.localSourceProvider;
        Provider<CampaignsRemoteDataSource> remoteSource = this.remoteSourceProvider;

        CampaignsRepository campaignsRepository = new CampaignsRepository(localSource.get(), remoteSource.get());
        return campaignsRepository;
    }
}
