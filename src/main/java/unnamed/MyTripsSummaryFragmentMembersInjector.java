package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.MyTripsSummaryFragment;

final class MyTripsSummaryFragmentMembersInjector implements MyTripsSummaryFragmentInjection {
  final ComponentImpl component;

  @Override
  public final void injectMembers(Object object) {
    // Four fields are assigned in sequence. If one provider throws, the fields already assigned
    // stay set and the rest remain unset.
    MyTripsSummaryFragment myTripsSummaryFragment = (MyTripsSummaryFragment) object;
    myTripsSummaryFragment.bookingService = component.appComponent.bookingServiceProvider.get();
    myTripsSummaryFragment.bookingStore = component.appComponent.bookingRepositoryProvider.get();
    myTripsSummaryFragment.featureToggles = component.appComponent.featureToggleServiceProvider.get();
    myTripsSummaryFragment.passEligibility = component.appComponent.userSessionProvider.get();
  }

  MyTripsSummaryFragmentMembersInjector(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private MyTripsSummaryFragmentMembersInjector(ComponentImpl componentImpl) {
    component = componentImpl;
  }
}
