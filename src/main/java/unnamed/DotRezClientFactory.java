package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;
import retrofit2.Retrofit;

/**
 * The Retrofit client of the dotREZ booking host (the default of FeatureToggleService.getDotRezUrl),
 * used only by DotRezApi, with the DotRez header interceptor.
 */
public final class DotRezClientFactory implements Factory<Retrofit> {
    static final String BASE_URL = "https://booking.jetstar.com/";

    private final ServiceModule module;
    private final NetworkFactory network;
    private final Provider<DeviceHeaderInterceptor> interceptorProvider;

    public DotRezClientFactory(ServiceModule module, NetworkFactory network, Provider<DeviceHeaderInterceptor> interceptorProvider) {
        this.module = module;
        this.network = network;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public Retrofit get() {
        return NetworkFactory.retrofit(network, BASE_URL, interceptorProvider.get());
    }
}
