package unnamed;

/**
 * Graph binding for the app's locale: holds the NotificationCoordinator whose notification
 * channel carries a localised name.
 */
public final class LocaleManager {
    final NotificationCoordinator notificationCoordinator;

    public LocaleManager(NotificationCoordinator notificationCoordinator) {
        this.notificationCoordinator = notificationCoordinator;
    }
}
