package unnamed;

/**
 * Hands out a new HomeActivity injector builder on each get call.
 */
final class HomeActivityBuilderProvider implements eks {
    final ServiceLocatorImpl component;

    HomeActivityBuilderProvider(ServiceLocatorImpl componentImpl) {
        this.component = componentImpl;
    }

    @Override
    public final Object get() {
        return new HomeActivityMembersInjectorBuilderImpl(this.component, (byte) 0);
    }
}
