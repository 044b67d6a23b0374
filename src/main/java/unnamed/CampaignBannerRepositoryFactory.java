/*
 * Dependency-injection factory that builds a new CampaignBannerRepository on every get() call, so
 * each instance starts with an empty memory cache and not invalidated. The providers are read in
 * the order login manager, local source, remote source, which matches the constructor's
 * parameters.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CampaignBannerRepositoryFactory implements Factory<CampaignBannerRepository> {
    private final Provider<LocalCampaignBannersDataSource> localSourceProvider;
    private final Provider<RemoteCampaignBannersDataSource> remoteSourceProvider;
    private final Provider<LoginManager> schedulerProvider;

    public CampaignBannerRepositoryFactory(Provider<LoginManager> schedulerProvider, Provider<LocalCampaignBannersDataSource> localSourceProvider, Provider<RemoteCampaignBannersDataSource> remoteSourceProvider) {
        this.schedulerProvider = schedulerProvider;
        this.localSourceProvider = localSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
    }

    @Override
    public final CampaignBannerRepository get() {
        return new CampaignBannerRepository(schedulerProvider.get(), localSourceProvider.get(), remoteSourceProvider.get());
    }
}
