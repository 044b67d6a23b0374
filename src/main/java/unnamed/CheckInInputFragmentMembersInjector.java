/*
 * Fills a CheckInInputFragment's presenter and navigator from the enclosing component each time
 * inject runs.
 */
package unnamed;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.checkin.CheckInInputFragment;

final class CheckInInputFragmentMembersInjector implements AndroidInjector<CheckInInputFragment> {
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void inject(CheckInInputFragment object) {
    CheckInInputFragment checkInInputFragment = (CheckInInputFragment) object;
    // A new BookingRetriever is built per injection, wrapping whatever
    // newBookingManagerInstanceProvider returns at that moment.
    checkInInputFragment.presenter = new BookingRetriever(component.component.newBookingManagerInstanceProvider.get());
    checkInInputFragment.navigator = component.component.newCheckInNavigator();
  }

  /**
   * The byte parameter is ignored; it only separates this package-level entry from the private
   * constructor.
   */
  CheckInInputFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private CheckInInputFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl) {
    this.component = componentImpl;
  }
}
