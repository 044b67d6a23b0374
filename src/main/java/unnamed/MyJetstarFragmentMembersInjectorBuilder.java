package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.profile.MyJetstarFragment;

final class MyJetstarFragmentMembersInjectorBuilder
    extends MyJetstarFragmentMembersInjectorBuilderBase {
  private com.prinenor.jetstar.mobile.app.fragment.profile.MyJetstarFragment target;
  final ComponentImpl component;

  @Override
  public final void setTarget(Object object) {
    // A null target throws NullPointerException here; an object of another type fails the cast
    // with ClassCastException.
    target = Preconditions.checkNotNull((MyJetstarFragment) object);
  }

  @Override
  public final MembersInjector build() {
    // build needs a target set first; without one it throws IllegalStateException naming the
    // fragment.
    if (target == null) {
      throw new IllegalStateException(
          com.prinenor.jetstar.mobile.app.fragment.profile.MyJetstarFragment.class.getCanonicalName()
              + " must be set");
    } else {
      return new MyJetstarFragmentMembersInjector(component, (byte) 0);
    }
  }

  private MyJetstarFragmentMembersInjectorBuilder(ComponentImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  MyJetstarFragmentMembersInjectorBuilder(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
