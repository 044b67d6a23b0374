package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.MyTripsUserNotLoggedinFragment;

final class MyTripsUserNotLoggedinFragmentMembersInjectorBuilder
    extends MyTripsUserNotLoggedinFragmentMembersInjectorBuilderBase {
  private com.prinenor.jetstar.mobile.app.fragment.MyTripsUserNotLoggedinFragment target;
  final ComponentImpl component;

  @Override
  public final void setTarget(Object object) {
    // A null target throws NullPointerException here; an object that isn't this fragment type
    // throws ClassCastException.
    target = Preconditions.checkNotNull((MyTripsUserNotLoggedinFragment) object);
  }

  @Override
  public final MembersInjector build() {
    // Calling build before setTarget throws IllegalStateException naming the fragment class, so
    // the order is required.
    if (target == null) {
      throw new IllegalStateException(com.prinenor.jetstar.mobile.app.fragment.MyTripsUserNotLoggedinFragment.class.getCanonicalName() + " must be set");
    } else {
      return new MyTripsUserNotLoggedinFragmentMembersInjector(component, (byte) 0);
    }
  }

  private MyTripsUserNotLoggedinFragmentMembersInjectorBuilder(ComponentImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  MyTripsUserNotLoggedinFragmentMembersInjectorBuilder(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
