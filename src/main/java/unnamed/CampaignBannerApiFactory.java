/*
 * Dagger factory that builds the CampaignBannerApi client from the Retrofit instance resolved
 * through its provider; each get() calls Retrofit.create again.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;
import retrofit2.Retrofit;

public final class CampaignBannerApiFactory implements Factory<CampaignBannerApi> {
    private final ServiceModule module;
    private final Provider<Retrofit> retrofitProvider;

    public CampaignBannerApiFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CampaignBannerApi get() {
        return retrofitProvider.get().create(CampaignBannerApi.class);
    }
}
