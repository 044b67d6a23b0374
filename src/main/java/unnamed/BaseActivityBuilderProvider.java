package unnamed;

/**
 * Hands out a new BaseActivity injector builder on each get call.
 */
final class BaseActivityBuilderProvider implements eks {
    final ServiceLocatorImpl component;

    BaseActivityBuilderProvider(ServiceLocatorImpl componentImpl) {
        this.component = componentImpl;
    }

    @Override
    public final Object get() {
        return new BaseActivityMembersInjectorBuilderImpl(this.component, (byte) 0);
    }
}
