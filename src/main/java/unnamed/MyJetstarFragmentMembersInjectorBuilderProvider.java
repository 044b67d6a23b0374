/*
 * Returns a new fragment injector builder on each get(), each bound to the HomeActivity injector
 * stored at construction.
 */
package unnamed;

import javax.inject.Provider;

final class MyJetstarFragmentMembersInjectorBuilderProvider implements Provider {
    final HomeActivityMembersInjectorImpl component;

    MyJetstarFragmentMembersInjectorBuilderProvider(HomeActivityMembersInjectorImpl componentImpl) {
        super();
        this.component = componentImpl;
    }

    /**
     * Nothing is cached between calls.
     */
    @Override
    public final Object get() {
        return new MyJetstarFragmentMembersInjectorBuilder(this.component, (byte) 0);
    }
}
