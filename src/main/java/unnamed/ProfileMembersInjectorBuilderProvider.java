/*
 * Backs the NotificationDetailFragment entry in the HomeActivity injector's map, returning a new
 * ProfileMembersInjectorBuilder on each get().
 */
package unnamed;

import javax.inject.Provider;

final class ProfileMembersInjectorBuilderProvider implements Provider {
    final HomeActivityMembersInjectorImpl component;

    ProfileMembersInjectorBuilderProvider(HomeActivityMembersInjectorImpl componentImpl) {
        super();
        this.component = componentImpl;
    }

    @Override
    public final Object get() {
        return new ProfileMembersInjectorBuilder(this.component, (byte) 0);
    }
}
