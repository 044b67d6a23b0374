/*
 * Supplies the system ConnectivityManager for injection: get pulls a Context from contextProvider
 * on each call and passes it to provideConnectivityManager, which looks the service up through
 * ServiceModule.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.content.Context;
import android.net.ConnectivityManager;

public final class ConnectivityManagerProvider implements Factory<ConnectivityManager> {
  private Provider<Context> contextProvider;

  public ConnectivityManagerProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ConnectivityManager provideConnectivityManager(Context context) {
    // If the lookup yields null, a NullPointerException with this message is thrown instead.
    return Preconditions
        .checkNotNull(ServiceModule.connectivityManager(context),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final ConnectivityManager get() {
    return provideConnectivityManager(contextProvider.get());
  }
}
