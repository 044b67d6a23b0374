/*
 * Backs the CountrySettingsFragment entry in the HomeActivity injector's map with a new
 * SessionMembersInjectorBuilder per get().
 */
package unnamed;

import javax.inject.Provider;

final class SessionMembersInjectorBuilderProvider implements Provider {

    final HomeActivityMembersInjectorImpl component;

    SessionMembersInjectorBuilderProvider(HomeActivityMembersInjectorImpl componentImpl) {
        super();
        this.component = componentImpl;
    }

    /**
     * Nothing is cached, so builders are never shared.
     */
    @Override
    public final Object get() {
        return new SessionMembersInjectorBuilder(this.component, (byte) 0);
    }
}
