/*
 * Creates a new HomepageFragmentMembersInjectorBuilder on each get(); every builder shares the
 * HomeActivity injector stored at construction.
 */
package unnamed;

import javax.inject.Provider;

final class HomepageFragmentMembersInjectorBuilderProvider implements Provider {
    final HomeActivityMembersInjectorImpl component;

    HomepageFragmentMembersInjectorBuilderProvider(HomeActivityMembersInjectorImpl componentImpl) {
        super();
        this.component = componentImpl;
    }

    /**
     * Nothing is cached, so two fragments never share a builder.
     */
    @Override
    public final Object get() {
        return new HomepageFragmentMembersInjectorBuilder(this.component, (byte) 0);
    }
}
