/*
 * Creates a new PushNotificationOptScreenFragmentMembersInjectorBuilder on every get(), each
 * sharing the HomeActivity injector passed in at construction; nothing is cached between calls.
 */
package unnamed;

import javax.inject.Provider;

final class PushNotificationOptScreenFragmentMembersInjectorBuilderProvider implements Provider {

    final HomeActivityMembersInjectorImpl component;

    PushNotificationOptScreenFragmentMembersInjectorBuilderProvider(HomeActivityMembersInjectorImpl componentImpl) {
        super();
        this.component = componentImpl;
    }

    @Override
    public final Object get() {
        return new PushNotificationOptScreenFragmentMembersInjectorBuilder(this.component, (byte) 0);
    }
}
