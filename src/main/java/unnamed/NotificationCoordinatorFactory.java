package unnamed;

import android.app.NotificationManager;

public final class NotificationCoordinatorFactory implements drl {
  private final eks<NotificationManager> notificationManagerProvider;

  private final eks<String> channelNameProvider;

  public NotificationCoordinatorFactory(
      eks<NotificationManager> notificationManagerProvider,
      eks<String> channelNameProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.channelNameProvider = channelNameProvider;
  }

  @Override
  public NotificationCoordinator get() {
    return new NotificationCoordinator(notificationManagerProvider.get(), channelNameProvider.get());
  }
}
