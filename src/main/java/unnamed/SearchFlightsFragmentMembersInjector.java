/*
 * Sets the featureToggleService field of a SearchFlightsFragment from featureToggleServiceProvider
 * on the enclosing component, reading the provider on every inject call.
 */
package unnamed;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.SearchFlightsFragment;

final class SearchFlightsFragmentMembersInjector implements AndroidInjector<SearchFlightsFragment> {
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void inject(SearchFlightsFragment instance) {
    ((SearchFlightsFragment) instance).featureToggleService = component.component.featureToggleServiceProvider.get();
  }

  /**
   * The byte argument is ignored; it only separates this constructor from the private one.
   */
  SearchFlightsFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private SearchFlightsFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl) {
    component = componentImpl;
  }
}
