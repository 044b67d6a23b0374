package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;
import retrofit2.Retrofit;

/**
 * The Retrofit client of the app's mobile API gateway (feature toggles, Boxever, campaigns, campaign
 * banners, AskJess), sending the device headers and X-Session through DeviceHeaderInterceptor.
 */
public final class ServiceClientFactory implements Factory<Retrofit> {
    static final String BASE_URL = "https://mobile-hybrid.airline.example/Mobile.API/Api/";

    private final ServiceModule module;
    private final NetworkFactory network;
    private final Provider<DeviceHeaderInterceptor> interceptorProvider;

    public ServiceClientFactory(ServiceModule module, NetworkFactory network, Provider<DeviceHeaderInterceptor> interceptorProvider) {
        this.module = module;
        this.network = network;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public Retrofit get() {
        return NetworkFactory.retrofit(network, BASE_URL, interceptorProvider.get());
    }
}
