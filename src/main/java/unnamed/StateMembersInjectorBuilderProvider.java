/*
 * Returns a new StateMembersInjectorBuilder on each get(), bound to the HomeActivity injector
 * given at construction.
 */
package unnamed;

final class StateMembersInjectorBuilderProvider implements eks {

    final HomeActivityMembersInjectorImpl component;

    StateMembersInjectorBuilderProvider(HomeActivityMembersInjectorImpl componentImpl) {
        super();
        this.component = componentImpl;
    }

    @Override
    public final Object get() {
        return new StateMembersInjectorBuilder(this.component, (byte) 0);
    }
}
