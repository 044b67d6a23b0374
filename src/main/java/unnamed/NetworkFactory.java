package unnamed;

import java.util.concurrent.TimeUnit;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;

/**
 * The OkHttp 3 client both Retrofit clients start from, with the same 60 s timeouts as
 * HttpClientHolder. Each client adds its own header interceptor.
 */
public final class NetworkFactory implements Factory<OkHttpClient> {
    private final ServiceModule module;

    public NetworkFactory(ServiceModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Builds a Retrofit on the client, with the interceptor, Jackson and RxJava 2. The base URL goes
     * through HttpClientHolder.rebase, so the backend setting applies here too.
     */
    static retrofit2.Retrofit retrofit(NetworkFactory network, String baseUrl, okhttp3.Interceptor interceptor) {
        com.fasterxml.jackson.databind.ObjectMapper mapper = new com.fasterxml.jackson.databind.ObjectMapper()
                .configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return new retrofit2.Retrofit.Builder()
                .baseUrl(HttpClientHolder.rebase(baseUrl))
                .client(network.get().newBuilder().addInterceptor(interceptor).build())
                .addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build();
    }
}
