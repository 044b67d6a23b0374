package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.MyTripsJourneyFragment;

final class MyTripsJourneyFragmentMembersInjector implements MyTripsJourneyFragmentInjection {
  final ComponentImpl component;

  @Override
  public final void injectMembers(Object object) {
    // The booking repository is read before the booking service. A failure in the second leaves
    // bookingManager already assigned.
    MyTripsJourneyFragment myTripsJourneyFragment = (MyTripsJourneyFragment) object;
    myTripsJourneyFragment.bookingManager = component.appComponent.bookingRepositoryProvider.get();
    myTripsJourneyFragment.bookingLoader = component.appComponent.bookingServiceProvider.get();
  }

  MyTripsJourneyFragmentMembersInjector(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private MyTripsJourneyFragmentMembersInjector(ComponentImpl componentImpl) {
    this.component = componentImpl;
  }
}
