package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.SearchFlightsFragment;

final class SearchFlightsFragmentMembersInjectorBuilder
    extends SearchFlightsFragmentMembersInjectorBuilderBase {
  private com.prinenor.jetstar.mobile.app.fragment.SearchFlightsFragment target;
  final ComponentImpl component;

  @Override
  public final void setTarget(Object object) {
    // A null target throws NullPointerException here; an object of another type throws
    // ClassCastException from the cast.
    target = Preconditions.checkNotNull((SearchFlightsFragment) object);
  }

  @Override
  public final MembersInjector build() {
    // build requires that setTarget ran first; otherwise it throws IllegalStateException naming
    // the fragment.
    if (target == null) {
      throw new IllegalStateException(
          com.prinenor.jetstar.mobile.app.fragment.SearchFlightsFragment.class.getCanonicalName()
              + " must be set");
    } else {
      return new SearchFlightsFragmentMembersInjector(component, (byte) 0);
    }
  }

  private SearchFlightsFragmentMembersInjectorBuilder(ComponentImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  SearchFlightsFragmentMembersInjectorBuilder(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
