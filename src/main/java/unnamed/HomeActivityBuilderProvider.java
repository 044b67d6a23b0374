/*
 * Hands out a new HomeActivity injector builder on every get(), each bound to the same application
 * graph; nothing is cached.
 */
package unnamed;

import javax.inject.Provider;

final class HomeActivityBuilderProvider implements Provider<HomeActivityMembersInjectorBuilder> {
    final ServiceLocatorImpl component;

    HomeActivityBuilderProvider(ServiceLocatorImpl componentImpl) {
        this.component = componentImpl;
    }

    @Override
    public final HomeActivityMembersInjectorBuilder get() {
        return new HomeActivityMembersInjectorBuilderImpl(this.component, (byte) 0);
    }
}
