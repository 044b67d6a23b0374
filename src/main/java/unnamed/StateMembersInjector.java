/*
 * Sets a TripInfoFragment's bookingService from the appComponent's bookingServiceProvider;
 * injectMembers takes Object and casts, so an instance of another type throws ClassCastException.
 */
package unnamed;

final class StateMembersInjector implements StateInjection {
  final ComponentImpl component;

  @Override
  public final void injectMembers(Object instance) {
    ((TripInfoFragment) instance).bookingService = component.appComponent.bookingServiceProvider.get();
  }

  StateMembersInjector(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private StateMembersInjector(ComponentImpl componentImpl) {
    component = componentImpl;
  }
}
