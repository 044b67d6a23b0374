/*
 * Creates a new MyTripsJourneyFragmentMembersInjectorBuilder on each get(), tied to the
 * HomeActivity injector given at construction.
 */
package unnamed;

import javax.inject.Provider;

final class MyTripsJourneyFragmentMembersInjectorBuilderProvider implements Provider {
    final HomeActivityMembersInjectorImpl component;

    MyTripsJourneyFragmentMembersInjectorBuilderProvider(HomeActivityMembersInjectorImpl componentImpl) {
        super();
        this.component = componentImpl;
    }

    /**
     * Nothing is cached, so builders are never shared.
     */
    @Override
    public final Object get() {
        return new MyTripsJourneyFragmentMembersInjectorBuilder(this.component, (byte) 0);
    }
}
