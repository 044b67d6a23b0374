package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;

final class HomepageFragmentMembersInjectorBuilder extends HomepageFragmentMembersInjectorBuilderBase {
  private com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment target;
  final ComponentImpl component;

  @Override
  public final void setTarget(Object object) {
    // A null target throws NullPointerException here; a wrong type throws ClassCastException from
    // the cast.
    target = Preconditions.checkNotNull((HomepageFragment) object);
  }

  @Override
  public final MembersInjector build() {
    // setTarget must run before build, or IllegalStateException is thrown naming HomepageFragment.
    if (target == null) {
      throw new IllegalStateException(com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment.class.getCanonicalName() + " must be set");
    } else {
      return new HomepageFragmentMembersInjector(component, (byte) 0);
    }
  }

  private HomepageFragmentMembersInjectorBuilder(ComponentImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  HomepageFragmentMembersInjectorBuilder(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
