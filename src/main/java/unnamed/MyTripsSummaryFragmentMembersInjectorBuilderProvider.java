/*
 * Creates a new MyTripsSummaryFragmentMembersInjectorBuilder on each get(), tied to the
 * HomeActivity injector given at construction.
 */
package unnamed;

import javax.inject.Provider;

final class MyTripsSummaryFragmentMembersInjectorBuilderProvider implements Provider {

    final HomeActivityMembersInjectorImpl component;

    MyTripsSummaryFragmentMembersInjectorBuilderProvider(HomeActivityMembersInjectorImpl componentImpl) {
        super();
        this.component = componentImpl;
    }

    /**
     * Nothing is cached, so builders are never shared.
     */
    @Override
    public final Object get() {
        return new MyTripsSummaryFragmentMembersInjectorBuilder(this.component, (byte) 0);
    }
}
