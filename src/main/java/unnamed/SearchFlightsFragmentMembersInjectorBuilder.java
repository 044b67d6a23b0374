/*
 * Produces the injector for a SearchFlightsFragment: seedInstance must receive a non-null fragment
 * before build, which returns a SearchFlightsFragmentMembersInjector holding only the shared
 * component.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.SearchFlightsFragment;

final class SearchFlightsFragmentMembersInjectorBuilder
    extends AndroidInjector.Builder<com.prinenor.jetstar.mobile.app.fragment.SearchFlightsFragment> {
  private com.prinenor.jetstar.mobile.app.fragment.SearchFlightsFragment target;
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void seedInstance(com.prinenor.jetstar.mobile.app.fragment.SearchFlightsFragment object) {
    // Null throws NullPointerException, so target is set only by a successful call.
    target = Preconditions.checkNotNull((SearchFlightsFragment) object);
  }

  @Override
  public final AndroidInjector<com.prinenor.jetstar.mobile.app.fragment.SearchFlightsFragment> build() {
    // Reached when build runs without a seeded fragment; the message names the fragment class.
    if (target == null) {
      throw new IllegalStateException(
          com.prinenor.jetstar.mobile.app.fragment.SearchFlightsFragment.class.getCanonicalName()
              + " must be set");
    } else {
      return new SearchFlightsFragmentMembersInjector(component, (byte) 0);
    }
  }

  private SearchFlightsFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  /**
   * The byte argument is ignored.
   */
  SearchFlightsFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
