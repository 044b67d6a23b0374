package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;

final class HomepageFragmentMembersInjector implements HomepageFragmentInjection {
  final ComponentImpl component;

  @Override
  public final void injectMembers(Object object) {
    // Fields are filled in order, so a provider failure leaves the earlier assignments in place.
    HomepageFragment homepageFragment = (HomepageFragment) object;
    homepageFragment.bookingService = component.appComponent.bookingServiceProvider.get();
    homepageFragment.bookingRepository = component.appComponent.bookingRepositoryProvider.get();
    homepageFragment.featureToggles = component.appComponent.featureTogglesProvider.get();
    homepageFragment.userSession = component.appComponent.userSessionProvider.get();
    // A fresh SpecialOffersPresenter is built for each injection. Java evaluates arguments left to
    // right, so the settings service is fetched before the culture repository.
    homepageFragment.presenter = new SpecialOffersPresenter(component.appComponent.settingsServiceProvider.get(),
        component.appComponent.cultureRepositoryProvider.get());
    homepageFragment.pushNotificationManager = component.appComponent.pushNotificationManagerProvider.get();
    homepageFragment.travelAlertRepository = component.appComponent.travelAlertRepositoryProvider.get();
  }

  HomepageFragmentMembersInjector(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private HomepageFragmentMembersInjector(ComponentImpl componentImpl) {
    component = componentImpl;
  }
}
