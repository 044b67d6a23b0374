/*
 * Creates a new NavigationFragmentMembersInjectorBuilder on each get(), bound to the HomeActivity
 * injector given at construction.
 */
package unnamed;

import javax.inject.Provider;

final class NavigationFragmentMembersInjectorBuilderProvider implements Provider {
    final HomeActivityMembersInjectorImpl component;

    NavigationFragmentMembersInjectorBuilderProvider(HomeActivityMembersInjectorImpl componentImpl) {
        super();
        this.component = componentImpl;
    }

    /**
     * Nothing is cached, so each injection gets its own builder.
     */
    @Override
    public final Object get() {
        return new NavigationFragmentMembersInjectorBuilder(this.component, (byte) 0);
    }
}
