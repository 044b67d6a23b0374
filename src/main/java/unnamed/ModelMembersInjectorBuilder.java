package unnamed;

final class ModelMembersInjectorBuilder extends ModelMembersInjectorBuilderBase {
  private ContactUsFragment target;
  final ComponentImpl component;

  @Override
  public final void setTarget(Object object) {
    // Null is rejected here with NullPointerException; a non-ContactUsFragment fails the cast
    // instead.
    target = Preconditions.checkNotNull((ContactUsFragment) object);
  }

  @Override
  public final MembersInjector build() {
    // Calling build before setTarget throws IllegalStateException.
    if (target == null) {
      throw new IllegalStateException(ContactUsFragment.class.getCanonicalName() + " must be set");
    } else {
      return new ModelMembersInjector(component, (byte) 0);
    }
  }

  private ModelMembersInjectorBuilder(ComponentImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  ModelMembersInjectorBuilder(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
