package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.checkin.CheckInInputFragment;

final class CheckInInputFragmentMembersInjector implements CheckInInputFragmentInjection {
  final ComponentImpl component;

  @Override
  public final void injectMembers(Object object) {
    CheckInInputFragment checkInInputFragment = (CheckInInputFragment) object;
    // A new BookingRetriever is built on every injection, so each fragment gets its own presenter
    // from this injector.
    checkInInputFragment.presenter = new BookingRetriever(component.appComponent.bookingServiceProvider.get());
    checkInInputFragment.navigator = component.appComponent.getNavigator();
  }

  CheckInInputFragmentMembersInjector(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private CheckInInputFragmentMembersInjector(ComponentImpl componentImpl) {
    this.component = componentImpl;
  }
}
