package unnamed;

public final class DeviceHeaderInterceptorProvider implements Factory {
  private final RetrofitModule module;

  public DeviceHeaderInterceptorProvider(RetrofitModule retrofitModule) {
    this.module = retrofitModule;
  }

  @Override
  public final Object get() {
    // Creates a new interceptor on every get, and the constructor argument is always true here.
    return (DeviceHeaderInterceptor) Preconditions
        .checkNotNull(new DeviceHeaderInterceptor(true),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
