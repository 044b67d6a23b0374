/*
 * Creates a new MyTripsUserNotLoggedinFragmentMembersInjectorBuilder on every get(), each sharing
 * the HomeActivity injector passed in at construction; nothing is cached between calls.
 */
package unnamed;

import javax.inject.Provider;

final class MyTripsUserNotLoggedinFragmentMembersInjectorBuilderProvider implements Provider {

    final HomeActivityMembersInjectorImpl component;

    MyTripsUserNotLoggedinFragmentMembersInjectorBuilderProvider(HomeActivityMembersInjectorImpl componentImpl) {
        super();
        this.component = componentImpl;
    }

    @Override
    public final Object get() {
        return new MyTripsUserNotLoggedinFragmentMembersInjectorBuilder(this.component, (byte) 0);
    }
}
