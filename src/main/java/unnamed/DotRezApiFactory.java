/*
 * Supplies DotRezApi to the dependency graph by having Retrofit generate an implementation of the
 * interface's annotated methods.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;
import retrofit2.Retrofit;

public final class DotRezApiFactory implements Factory<DotRezApi> {
    private final ServiceModule module;
    private final Provider<Retrofit> retrofitProvider;

    public DotRezApiFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public DotRezApi get() {
        // The Retrofit client is taken from the provider at each get call, not at construction.
        return retrofitProvider.get().create(DotRezApi.class);
    }
}
