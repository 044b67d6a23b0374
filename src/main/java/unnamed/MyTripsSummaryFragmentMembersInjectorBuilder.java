package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.MyTripsSummaryFragment;

final class MyTripsSummaryFragmentMembersInjectorBuilder
    extends MyTripsSummaryFragmentMembersInjectorBuilderBase {
  private com.prinenor.jetstar.mobile.app.fragment.MyTripsSummaryFragment target;
  final ComponentImpl component;

  @Override
  public final void setTarget(Object object) {
    // A null target throws NullPointerException here; an object of another type fails the cast
    // with ClassCastException.
    target = Preconditions.checkNotNull((MyTripsSummaryFragment) object);
  }

  @Override
  public final MembersInjector build() {
    // build depends on setTarget having run first; otherwise IllegalStateException names the
    // fragment.
    if (target == null) {
      throw new IllegalStateException(
          com.prinenor.jetstar.mobile.app.fragment.MyTripsSummaryFragment.class.getCanonicalName()
              + " must be set");
    } else {
      return new MyTripsSummaryFragmentMembersInjector(component, (byte) 0);
    }
  }

  private MyTripsSummaryFragmentMembersInjectorBuilder(ComponentImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  MyTripsSummaryFragmentMembersInjectorBuilder(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
