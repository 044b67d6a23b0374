/*
 * Creates the Retrofit service interface for injection: each get call asks retrofitProvider for a
 * Retrofit and calls create on it, keeping no result between calls.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import com.prinenor.jetstar.mobile.app.data.boxever.remote.BoxeverApi;

public final class BoxeverApiProvider implements Factory<BoxeverApi> {
  private final ServiceModule retrofitModule;
  private final Provider<Retrofit> retrofitProvider;

  public BoxeverApiProvider(ServiceModule retrofitModule, Provider<Retrofit> retrofitProvider) {
    this.retrofitModule = retrofitModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final BoxeverApi get() {
    // A null from create would raise NullPointerException with this message rather than reach the
    // caller.
    return (BoxeverApi) Preconditions
        .checkNotNull(retrofitProvider.get().create(BoxeverApi.class),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
