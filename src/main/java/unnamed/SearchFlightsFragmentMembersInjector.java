package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.SearchFlightsFragment;

final class SearchFlightsFragmentMembersInjector implements SearchFlightsFragmentInjection {
  final ComponentImpl component;

  /**
   * Sets only featureToggleService; any other instance type throws ClassCastException.
   */
  @Override
  public final void injectMembers(Object instance) {
    ((SearchFlightsFragment) instance).featureToggleService = component.appComponent.featureToggleServiceProvider.get();
  }

  SearchFlightsFragmentMembersInjector(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private SearchFlightsFragmentMembersInjector(ComponentImpl componentImpl) {
    component = componentImpl;
  }
}
