/*
 * Fills four fields of a CountrySettingsFragment on each inject call, each from its own provider
 * on the enclosing component.
 */
package unnamed;

import dagger.android.AndroidInjector;

final class SessionMembersInjector implements AndroidInjector<CountrySettingsFragment> {
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void inject(CountrySettingsFragment instance) {
    CountrySettingsFragment countrySettingsFragment = (CountrySettingsFragment) instance;
    // Which provider feeds which field is fixed by these lines; for example countryRepository
    // takes newBookingManagerInstanceProvider output.
    countrySettingsFragment.countryRepository = component.component.newBookingManagerInstanceProvider.get();
    countrySettingsFragment.cultureRepository = component.component.flightSearchProvider.get();
    countrySettingsFragment.featureToggleService = component.component.featureToggleServiceProvider.get();
    countrySettingsFragment.settingsService = component.component.cacheRepositoryProvider.get();
  }

  /**
   * The byte argument is ignored.
   */
  SessionMembersInjector(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private SessionMembersInjector(HomeActivityMembersInjectorImpl componentImpl) {
    component = componentImpl;
  }
}
