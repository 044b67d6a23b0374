package unnamed;

/**
 * Supplies builders for the NotificationDetailFragment key, a new one on each get call.
 */
final class ProfileMembersInjectorBuilderProvider implements eks {
    final HomeActivityMembersInjectorImpl component;

    ProfileMembersInjectorBuilderProvider(HomeActivityMembersInjectorImpl componentImpl) {
        super();
        this.component = componentImpl;
    }

    @Override
    public final Object get() {
        return new ProfileMembersInjectorBuilder(this.component, (byte) 0);
    }
}
