package unnamed;

final class ProfileMembersInjectorBuilder extends ProfileMembersInjectorBuilderBase {
  private NotificationDetailFragment target;
  final ComponentImpl component;

  @Override
  public final void setTarget(Object object) {
    // Null throws NullPointerException; a non-NotificationDetailFragment throws ClassCastException
    // from the cast.
    target = Preconditions.checkNotNull((NotificationDetailFragment) object);
  }

  @Override
  public final MembersInjector build() {
    // build without a target set throws IllegalStateException.
    if (target == null) {
      throw new IllegalStateException(NotificationDetailFragment.class.getCanonicalName() + " must be set");
    } else {
      return new ProfileMembersInjector(component, (byte) 0);
    }
  }

  private ProfileMembersInjectorBuilder(ComponentImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  ProfileMembersInjectorBuilder(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
