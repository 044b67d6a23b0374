/*
 * Hands out a new BaseActivity injector builder on every get(), each bound to the same application
 * graph.
 */
package unnamed;

import javax.inject.Provider;

final class BaseActivityBuilderProvider implements Provider<BaseActivityMembersInjectorBuilder> {
    final ServiceLocatorImpl component;

    BaseActivityBuilderProvider(ServiceLocatorImpl componentImpl) {
        this.component = componentImpl;
    }

    @Override
    public final BaseActivityMembersInjectorBuilder get() {
        return new BaseActivityMembersInjectorBuilderImpl(this.component, (byte) 0);
    }
}
