package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.checkin.CheckInInputFragment;

final class CheckInInputFragmentMembersInjectorBuilder extends CheckInInputFragmentMembersInjectorBuilderBase {
  private com.prinenor.jetstar.mobile.app.fragment.checkin.CheckInInputFragment target;
  final ComponentImpl component;

  @Override
  public final void setTarget(Object object) {
    // A null target throws NullPointerException here, and an object of another type fails the cast
    // with ClassCastException.
    target = Preconditions.checkNotNull((CheckInInputFragment) object);
  }

  @Override
  public final MembersInjector build() {
    // build must follow setTarget; calling it first throws IllegalStateException naming the
    // fragment class.
    if (target == null) {
      throw new IllegalStateException(com.prinenor.jetstar.mobile.app.fragment.checkin.CheckInInputFragment.class.getCanonicalName() + " must be set");
    } else {
      return new CheckInInputFragmentMembersInjector(component, (byte) 0);
    }
  }

  private CheckInInputFragmentMembersInjectorBuilder(ComponentImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  CheckInInputFragmentMembersInjectorBuilder(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
