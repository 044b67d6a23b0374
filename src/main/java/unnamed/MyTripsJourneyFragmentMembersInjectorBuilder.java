package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.MyTripsJourneyFragment;

final class MyTripsJourneyFragmentMembersInjectorBuilder
    extends MyTripsJourneyFragmentMembersInjectorBuilderBase {
  private com.prinenor.jetstar.mobile.app.fragment.MyTripsJourneyFragment target;
  final ComponentImpl component;

  @Override
  public final void setTarget(Object object) {
    // A null target throws NullPointerException here; a mismatched type throws ClassCastException
    // from the cast.
    target = Preconditions.checkNotNull((MyTripsJourneyFragment) object);
  }

  @Override
  public final MembersInjector build() {
    // build before setTarget throws IllegalStateException naming the fragment class, so the call
    // order matters.
    if (target == null) {
      throw new IllegalStateException(
          com.prinenor.jetstar.mobile.app.fragment.MyTripsJourneyFragment.class.getCanonicalName()
              + " must be set");
    } else {
      return new MyTripsJourneyFragmentMembersInjector(component, (byte) 0);
    }
  }

  private MyTripsJourneyFragmentMembersInjectorBuilder(ComponentImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  MyTripsJourneyFragmentMembersInjectorBuilder(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
