/*
 * Dagger factory that builds a new LoginManager on every get(). It pulls a BookingRefresher2 and a
 * NotificationCoordinator from their providers at that moment.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginManagerFactory implements Factory<LoginManager> {
  private final Provider<BookingRefresher2> dataProvider;

  private final Provider<NotificationCoordinator> configProvider;

  public LoginManagerFactory(Provider<BookingRefresher2> dataProvider,
      Provider<NotificationCoordinator> configProvider) {
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final LoginManager get() {
    Provider<BookingRefresher2> dataSource = this.dataProvider;
    Provider<NotificationCoordinator> configSource = this.configProvider;
    // Providers are asked at call time, not at construction, so each manager gets whatever
    // instances they return then.
    return new LoginManager(dataSource.get(), configSource.get());
  }
}
