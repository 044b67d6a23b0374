package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.LinkNewTripFragment;

final class LinkNewTripFragmentMembersInjectorBuilder
    extends LinkNewTripFragmentMembersInjectorBuilderBase {
  private com.prinenor.jetstar.mobile.app.fragment.LinkNewTripFragment target;
  final ComponentImpl component;

  @Override
  public final void setTarget(Object object) {
    // A null target throws NullPointerException here, and a wrong type fails the cast with
    // ClassCastException.
    target = Preconditions.checkNotNull((LinkNewTripFragment) object);
  }

  @Override
  public final MembersInjector build() {
    // build must come after setTarget; otherwise IllegalStateException names the fragment class.
    if (target == null) {
      throw new IllegalStateException(com.prinenor.jetstar.mobile.app.fragment.LinkNewTripFragment.class
          .getCanonicalName() + " must be set");
    } else {
      return new LinkNewTripFragmentMembersInjector(component, (byte) 0);
    }
  }

  private LinkNewTripFragmentMembersInjectorBuilder(ComponentImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  LinkNewTripFragmentMembersInjectorBuilder(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
