/*
 * Supplies the system LocationManager for injection by asking the Context from contextProvider for
 * the location service on every get call, without going through ServiceModule's helpers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.content.Context;
import android.location.LocationManager;

public final class LocationManagerProvider implements Factory<LocationManager> {
  private final ServiceModule serviceModule;
  private final Provider<Context> contextProvider;

  public LocationManagerProvider(ServiceModule serviceModule, Provider<Context> contextProvider) {
    this.serviceModule = serviceModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public final LocationManager get() {
    // A null service lookup throws NullPointerException with this message.
    return (LocationManager) Preconditions
        .checkNotNull((LocationManager) contextProvider.get().getSystemService(Context.LOCATION_SERVICE),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
