/*
 * Fills seven fields of a HomepageFragment from providers on the enclosing component each time
 * inject runs; which provider feeds which field is set only by the assignments below, since the
 * names do not line up.
 */
package unnamed;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;

final class HomepageFragmentMembersInjector implements AndroidInjector<HomepageFragment> {
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void inject(HomepageFragment object) {
    HomepageFragment homepageFragment = (HomepageFragment) object;
    homepageFragment.bookingRefresher = component.component.newBookingManagerInstanceProvider.get();
    homepageFragment.bookingRepository = component.component.loginManagerProvider.get();
    homepageFragment.refreshInfo = component.component.tripRepositoryProvider.get();
    homepageFragment.loginManager = component.component.loginManagerInstanceProvider.get();
    // The presenter is a new SpecialOffersPresenter per injection, built from the
    // cacheRepositoryProvider and flightSearchProvider results in that argument order.
    homepageFragment.presenter = new SpecialOffersPresenter(component.component.cacheRepositoryProvider.get(),
        component.component.flightSearchProvider.get());
    homepageFragment.pushNotifications = component.component.crashReporterProvider.get();
    homepageFragment.notificationCoordinator = component.component.dataRepositoryProvider.get();
  }

  /**
   * The byte argument is ignored.
   */
  HomepageFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private HomepageFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl) {
    component = componentImpl;
  }
}
