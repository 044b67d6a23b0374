package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.NavigationFragment;

final class NavigationFragmentMembersInjectorBuilder
    extends NavigationFragmentMembersInjectorBuilderBase {
  private com.prinenor.jetstar.mobile.app.fragment.NavigationFragment target;
  final ComponentImpl component;

  @Override
  public final void setTarget(Object object) {
    // A null target throws NullPointerException here; an object of another type fails the cast
    // with ClassCastException.
    target = Preconditions.checkNotNull((NavigationFragment) object);
  }

  @Override
  public final MembersInjector build() {
    // build must follow setTarget, or IllegalStateException is thrown naming the fragment class.
    if (target == null) {
      throw new IllegalStateException(
          com.prinenor.jetstar.mobile.app.fragment.NavigationFragment.class.getCanonicalName()
              + " must be set");
    } else {
      return new NavigationFragmentMembersInjector(component, (byte) 0);
    }
  }

  private NavigationFragmentMembersInjectorBuilder(ComponentImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  NavigationFragmentMembersInjectorBuilder(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
