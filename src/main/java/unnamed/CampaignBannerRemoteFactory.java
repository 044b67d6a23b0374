/*
 * Dependency-injection factory that wraps the API instance from its provider in a new
 * RemoteCampaignBannersDataSource on every get() call.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CampaignBannerRemoteFactory implements Factory<RemoteCampaignBannersDataSource> {
    private final Provider<CampaignBannerApi> apiProvider;

    public CampaignBannerRemoteFactory(Provider<CampaignBannerApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final RemoteCampaignBannersDataSource get() {
        return new RemoteCampaignBannersDataSource(apiProvider.get());
    }
}
