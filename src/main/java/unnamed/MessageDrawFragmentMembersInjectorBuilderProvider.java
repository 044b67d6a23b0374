/*
 * Creates a new MessageDrawFragmentMembersInjectorBuilder on each get(), bound to the HomeActivity
 * injector given at construction.
 */
package unnamed;

import javax.inject.Provider;

final class MessageDrawFragmentMembersInjectorBuilderProvider implements Provider {

    final HomeActivityMembersInjectorImpl component;

    MessageDrawFragmentMembersInjectorBuilderProvider(HomeActivityMembersInjectorImpl componentImpl) {
        super();
        this.component = componentImpl;
    }

    /**
     * Nothing is cached, so each fragment injection gets its own builder.
     */
    @Override
    public final Object get() {
        return new MessageDrawFragmentMembersInjectorBuilder(this.component, (byte) 0);
    }
}
