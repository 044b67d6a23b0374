package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.specialoffers.SpecialOffersFragment;

final class SpecialOffersFragmentMembersInjectorBuilder
    extends SpecialOffersFragmentMembersInjectorBuilderBase {
  private com.prinenor.jetstar.mobile.app.fragment.specialoffers.SpecialOffersFragment target;
  final ComponentImpl component;

  @Override
  public final void setTarget(Object object) {
    // A null target throws NullPointerException here; an object of another type fails the cast
    // with ClassCastException.
    target = Preconditions.checkNotNull((SpecialOffersFragment) object);
  }

  @Override
  public final MembersInjector build() {
    // build must not be called before setTarget; doing so throws IllegalStateException naming the
    // fragment class.
    if (target == null) {
      throw new IllegalStateException(
          com.prinenor.jetstar.mobile.app.fragment.specialoffers.SpecialOffersFragment.class.getCanonicalName()
              + " must be set");
    } else {
      return new SpecialOffersFragmentMembersInjector(component, (byte) 0);
    }
  }

  private SpecialOffersFragmentMembersInjectorBuilder(ComponentImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  SpecialOffersFragmentMembersInjectorBuilder(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
