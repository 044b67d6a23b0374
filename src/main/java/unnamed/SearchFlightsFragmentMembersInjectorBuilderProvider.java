/*
 * Creates a new SearchFlightsFragmentMembersInjectorBuilder on each get(), tied to the
 * HomeActivity injector given at construction.
 */
package unnamed;

import javax.inject.Provider;

final class SearchFlightsFragmentMembersInjectorBuilderProvider implements Provider {
    final HomeActivityMembersInjectorImpl component;

    SearchFlightsFragmentMembersInjectorBuilderProvider(HomeActivityMembersInjectorImpl componentImpl) {
        super();
        this.component = componentImpl;
    }

    /**
     * Nothing is cached, so builders are never shared.
     */
    @Override
    public final Object get() {
        return new SearchFlightsFragmentMembersInjectorBuilder(this.component, (byte) 0);
    }
}
