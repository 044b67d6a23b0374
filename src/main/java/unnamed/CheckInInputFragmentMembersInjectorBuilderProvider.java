/*
 * Returns a new CheckInInputFragmentMembersInjectorBuilder on every get(), each sharing the
 * HomeActivity injector passed in at construction.
 */
package unnamed;

import javax.inject.Provider;

final class CheckInInputFragmentMembersInjectorBuilderProvider implements Provider {
    final HomeActivityMembersInjectorImpl component;

    CheckInInputFragmentMembersInjectorBuilderProvider(HomeActivityMembersInjectorImpl componentImpl) {
        super();
        this.component = componentImpl;
    }

    /**
     * The Provider is a raw type, so the result is typed Object.
     */
    @Override
    public final Object get() {
        return new CheckInInputFragmentMembersInjectorBuilder(this.component, (byte) 0);
    }
}
