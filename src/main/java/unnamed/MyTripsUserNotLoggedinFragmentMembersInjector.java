package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.MyTripsUserNotLoggedinFragment;

final class MyTripsUserNotLoggedinFragmentMembersInjector
    implements MyTripsUserNotLoggedinFragmentInjection {
  final ComponentImpl component;

  /**
   * Sets only userSession; passing any other instance type throws ClassCastException before the
   * assignment.
   */
  @Override
  public final void injectMembers(Object instance) {
    ((MyTripsUserNotLoggedinFragment) instance).userSession = component.appComponent.userSessionProvider.get();
  }

  MyTripsUserNotLoggedinFragmentMembersInjector(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private MyTripsUserNotLoggedinFragmentMembersInjector(ComponentImpl componentImpl) {
    component = componentImpl;
  }
}
