/*
 * Supplies a DeviceHeaderInterceptor for injection by constructing a new one, with the argument
 * true, on every get call, so callers never share an instance through this factory.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceHeaderInterceptorProvider implements Factory<DeviceHeaderInterceptor> {
  private final ServiceModule module;

  public DeviceHeaderInterceptorProvider(ServiceModule retrofitModule) {
    this.module = retrofitModule;
  }

  @Override
  public final DeviceHeaderInterceptor get() {
    return (DeviceHeaderInterceptor) Preconditions
        .checkNotNull(new DeviceHeaderInterceptor(true),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
