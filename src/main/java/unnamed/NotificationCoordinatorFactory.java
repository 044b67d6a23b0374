/*
 * Builds NotificationCoordinator instances for Dagger, asking each provider for its value only
 * inside get().
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.NotificationManager;

public final class NotificationCoordinatorFactory implements Factory<NotificationCoordinator> {
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<String> channelNameProvider;

  public NotificationCoordinatorFactory(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<String> channelNameProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.channelNameProvider = channelNameProvider;
  }

  @Override
  public NotificationCoordinator get() {
    // Each call makes a new coordinator, and its constructor creates the notification channel and
    // turns off the message object cache.
    return new NotificationCoordinator(notificationManagerProvider.get(), channelNameProvider.get());
  }
}
