/*
 * Fills four fields of a MyTripsSummaryFragment on every inject call, each from its own provider
 * on the enclosing component.
 */
package unnamed;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.MyTripsSummaryFragment;

final class MyTripsSummaryFragmentMembersInjector implements AndroidInjector<MyTripsSummaryFragment> {
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void inject(MyTripsSummaryFragment object) {
    MyTripsSummaryFragment myTripsSummaryFragment = (MyTripsSummaryFragment) object;
    myTripsSummaryFragment.bookingService = component.component.newBookingManagerInstanceProvider.get();
    // bookingStore and bookingService come from two different providers, loginManagerProvider and
    // newBookingManagerInstanceProvider.
    myTripsSummaryFragment.bookingStore = component.component.loginManagerProvider.get();
    myTripsSummaryFragment.featureToggles = component.component.featureToggleServiceProvider.get();
    myTripsSummaryFragment.passEligibility = component.component.loginManagerInstanceProvider.get();
  }

  /**
   * The byte argument is ignored; only the signature differs.
   */
  MyTripsSummaryFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private MyTripsSummaryFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl) {
    component = componentImpl;
  }
}
