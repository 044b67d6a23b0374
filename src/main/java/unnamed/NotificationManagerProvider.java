/*
 * Supplies the system NotificationManager for injection by asking the Context from contextProvider
 * for the notification service each time get is called, bypassing ServiceModule's helpers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerProvider implements Factory<NotificationManager> {
  private final ServiceModule serviceModule;
  private final Provider<Context> contextProvider;

  public NotificationManagerProvider(ServiceModule serviceModule, Provider<Context> contextProvider) {
    this.serviceModule = serviceModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public final NotificationManager get() {
    // If the lookup returns null, NullPointerException with this message is thrown.
    return (NotificationManager) Preconditions
        .checkNotNull((NotificationManager) contextProvider.get().getSystemService(Context.NOTIFICATION_SERVICE),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
