package unnamed;

/**
 * Each get() builds a new LoginManager from the two providers' current values. Nothing is cached
 * here.
 */
public final class LoginManagerFactory implements drl {
  private final eks<BookingRefresher2> dataProvider;

  private final eks<NotificationCoordinator> configProvider;

  public LoginManagerFactory(eks<BookingRefresher2> dataProvider,
      eks<NotificationCoordinator> configProvider) {
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    eks<BookingRefresher2> dataSource = this.dataProvider;
    eks<NotificationCoordinator> configSource = this.configProvider;
    return new LoginManager(dataSource.get(), configSource.get());
  }
}
