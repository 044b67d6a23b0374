/*
 * Builds a CampaignsRemoteDataSource for Dagger around the CampaignsApi from the injected
 * provider; each get() asks the provider again and returns a new source.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CampaignsRemoteDataSourceFactory implements Factory<CampaignsRemoteDataSource> {
    private final Provider<CampaignsApi> campaignsApiProvider;

    public CampaignsRemoteDataSourceFactory(Provider<CampaignsApi> campaignsApiProvider) {
        this.campaignsApiProvider = campaignsApiProvider;
    }

    @Override
    public final CampaignsRemoteDataSource get() {
        Provider<CampaignsApi> provider = this.campaignsApiProvider;
        return new CampaignsRemoteDataSource(provider.get());
    }
}
