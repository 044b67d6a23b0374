/*
 * Creates a new MyTripsParentTabFragmentMembersInjectorBuilder on each get(), tied to the
 * HomeActivity injector given at construction.
 */
package unnamed;

import javax.inject.Provider;

final class MyTripsParentTabFragmentMembersInjectorBuilderProvider implements Provider {

    final HomeActivityMembersInjectorImpl component;

    MyTripsParentTabFragmentMembersInjectorBuilderProvider(HomeActivityMembersInjectorImpl componentImpl) {
        super();
        this.component = componentImpl;
    }

    /**
     * Nothing is cached, so builders are never shared.
     */
    @Override
    public final Object get() {
        return new MyTripsParentTabFragmentMembersInjectorBuilder(this.component, (byte) 0);
    }
}
