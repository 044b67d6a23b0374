/*
 * Backs the ContactUsFragment entry in the HomeActivity injector's map, returning a new
 * ModelMembersInjectorBuilder on each get() over the shared HomeActivity injector.
 */
package unnamed;

import javax.inject.Provider;

final class ModelMembersInjectorBuilderProvider implements Provider {
    final HomeActivityMembersInjectorImpl component;

    ModelMembersInjectorBuilderProvider(HomeActivityMembersInjectorImpl componentImpl) {
        super();
        this.component = componentImpl;
    }

    @Override
    public final Object get() {
        return new ModelMembersInjectorBuilder(this.component, (byte) 0);
    }
}
