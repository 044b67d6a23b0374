/*
 * Supplies a new LocaleManager on each get call, built around whatever NotificationCoordinator the
 * provider yields at that moment.
 */
package unnamed;


import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocaleManagerFactory implements Factory<LocaleManager> {
    private final Provider<NotificationCoordinator> notificationCoordinatorProvider;

    public LocaleManagerFactory(Provider<NotificationCoordinator> notificationCoordinatorProvider) {
        this.notificationCoordinatorProvider = notificationCoordinatorProvider;
    }

    @Override
    public LocaleManager get() {
        return new LocaleManager(notificationCoordinatorProvider.get());
    }
}
