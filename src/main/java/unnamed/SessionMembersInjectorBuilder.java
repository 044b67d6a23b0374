package unnamed;

final class SessionMembersInjectorBuilder extends SessionMembersInjectorBuilderBase {
  private CountrySettingsFragment target;
  final ComponentImpl component;

  @Override
  public final void setTarget(Object object) {
    // Null is rejected with NullPointerException; an object of another type fails the cast first.
    target = Preconditions.checkNotNull((CountrySettingsFragment) object);
  }

  @Override
  public final MembersInjector build() {
    // build is only valid after setTarget; otherwise IllegalStateException names the expected
    // class.
    if (target == null) {
      throw new IllegalStateException(CountrySettingsFragment.class.getCanonicalName() + " must be set");
    } else {
      return new SessionMembersInjector(component, (byte) 0);
    }
  }

  private SessionMembersInjectorBuilder(ComponentImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  SessionMembersInjectorBuilder(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
