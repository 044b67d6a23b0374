/*
 * Dagger factory kept as one shared instance. Each get() builds a new PushNotifications, so no
 * instance is reused.
 */
package unnamed;

import dagger.internal.Factory;

public final class PushNotificationsFactory implements Factory<PushNotifications> {

    private final static PushNotificationsFactory INSTANCE = new PushNotificationsFactory();

    public static PushNotificationsFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final PushNotifications get() {
        return new PushNotifications();
    }
}
