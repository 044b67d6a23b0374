/*
 * Creates a new SpecialOffersFragmentMembersInjectorBuilder on every get(), each sharing the
 * HomeActivity injector passed in at construction; nothing is cached.
 */
package unnamed;

import javax.inject.Provider;

final class SpecialOffersFragmentMembersInjectorBuilderProvider implements Provider {
    final HomeActivityMembersInjectorImpl component;

    SpecialOffersFragmentMembersInjectorBuilderProvider(HomeActivityMembersInjectorImpl componentImpl) {
        super();
        this.component = componentImpl;
    }

    @Override
    public final Object get() {
        return new SpecialOffersFragmentMembersInjectorBuilder(this.component, (byte) 0);
    }
}
