/*
 * Creates a new LinkNewTripFragmentMembersInjectorBuilder on each get(), bound to the HomeActivity
 * injector given at construction.
 */
package unnamed;

import javax.inject.Provider;

final class LinkNewTripFragmentMembersInjectorBuilderProvider implements Provider {
    final HomeActivityMembersInjectorImpl component;

    LinkNewTripFragmentMembersInjectorBuilderProvider(HomeActivityMembersInjectorImpl componentImpl) {
        super();
        this.component = componentImpl;
    }


    /**
     * Nothing is cached, so each fragment injection gets its own builder.
     */
    @Override
    public final Object get() {
        return new LinkNewTripFragmentMembersInjectorBuilder(this.component, (byte) 0);
    }
}
