package unnamed;

import com.prinenor.jetstar.mobile.app.data.askjess.remote.AskJessApi;

public final class AskJessApiProvider implements Factory {
  private final RetrofitModule retrofitModule;
  private final Provider<Retrofit> retrofitProvider;

  public AskJessApiProvider(RetrofitModule retrofitModule, Provider<Retrofit> retrofitProvider) {
    this.retrofitModule = retrofitModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final Object get() {
    // Retrofit's create returns a new proxy on each call, so every get yields a fresh API
    // instance.
    return (AskJessApi) Preconditions
        .checkNotNull(retrofitProvider.get().create(AskJessApi.class),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
