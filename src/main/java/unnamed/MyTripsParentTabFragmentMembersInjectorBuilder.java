package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsParentTabFragment;

final class MyTripsParentTabFragmentMembersInjectorBuilder
    extends MyTripsParentTabFragmentMembersInjectorBuilderBase {
  private com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsParentTabFragment target;
  final ComponentImpl component;

  @Override
  public final void setTarget(Object object) {
    // A null target throws NullPointerException here; an object of another type throws
    // ClassCastException from the cast.
    target = Preconditions.checkNotNull((MyTripsParentTabFragment) object);
  }

  @Override
  public final MembersInjector build() {
    // Calling build without a prior setTarget throws IllegalStateException naming the fragment
    // class.
    if (target == null) {
      throw new IllegalStateException(com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsParentTabFragment.class.getCanonicalName() + " must be set");
    } else {
      return new MyTripsParentTabFragmentMembersInjector(component, (byte) 0);
    }
  }

  private MyTripsParentTabFragmentMembersInjectorBuilder(ComponentImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  MyTripsParentTabFragmentMembersInjectorBuilder(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
