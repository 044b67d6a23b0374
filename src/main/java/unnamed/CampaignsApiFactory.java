/*
 * Dagger factory that builds the CampaignsApi client from the provided Retrofit instance, calling
 * Retrofit.create anew on every get().
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;
import retrofit2.Retrofit;

public final class CampaignsApiFactory implements Factory<CampaignsApi> {
    private final ServiceModule module;
    private final Provider<Retrofit> retrofitProvider;

    public CampaignsApiFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CampaignsApi get() {
        return retrofitProvider.get().create(CampaignsApi.class);
    }
}
