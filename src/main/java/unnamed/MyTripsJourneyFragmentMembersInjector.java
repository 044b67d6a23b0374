/*
 * Fills two fields of a MyTripsJourneyFragment on each inject call: bookingManager from
 * loginManagerProvider and bookingLoader from newBookingManagerInstanceProvider, both read from
 * the enclosing component.
 */
package unnamed;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.MyTripsJourneyFragment;

final class MyTripsJourneyFragmentMembersInjector implements AndroidInjector<MyTripsJourneyFragment> {
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void inject(MyTripsJourneyFragment object) {
    MyTripsJourneyFragment myTripsJourneyFragment = (MyTripsJourneyFragment) object;
    myTripsJourneyFragment.bookingManager = component.component.loginManagerProvider.get();
    myTripsJourneyFragment.bookingLoader = component.component.newBookingManagerInstanceProvider.get();
  }

  /**
   * The byte argument is ignored; this overload only forwards to the private constructor.
   */
  MyTripsJourneyFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private MyTripsJourneyFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl) {
    this.component = componentImpl;
  }
}
