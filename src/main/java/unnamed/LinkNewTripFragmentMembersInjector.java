package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.LinkNewTripFragment;

final class LinkNewTripFragmentMembersInjector implements LinkNewTripFragmentInjection {
  final ComponentImpl component;

  /**
   * Sets one field from the user session provider; any other instance type throws
   * ClassCastException.
   */
  @Override
  public final void injectMembers(Object instance) {
    ((LinkNewTripFragment) instance).profileScreenManager = component.appComponent.userSessionProvider.get();
  }

  LinkNewTripFragmentMembersInjector(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private LinkNewTripFragmentMembersInjector(ComponentImpl componentImpl) {
    component = componentImpl;
  }
}
