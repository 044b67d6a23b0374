/*
 * Builds the Retrofit service interface for injection by calling create on the Retrofit instance
 * from retrofitProvider each time get runs, so no service object is kept here.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import com.prinenor.jetstar.mobile.app.data.askjess.remote.AskJessApi;

public final class AskJessApiProvider implements Factory<AskJessApi> {
  private final ServiceModule retrofitModule;
  private final Provider<Retrofit> retrofitProvider;

  public AskJessApiProvider(ServiceModule retrofitModule, Provider<Retrofit> retrofitProvider) {
    this.retrofitModule = retrofitModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final AskJessApi get() {
    // Dagger's Preconditions turns a null result from create into a NullPointerException carrying
    // this message.
    return (AskJessApi) Preconditions
        .checkNotNull(retrofitProvider.get().create(AskJessApi.class),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
