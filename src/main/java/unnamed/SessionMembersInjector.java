package unnamed;

final class SessionMembersInjector implements SessionInjection {
  final ComponentImpl component;

  @Override
  public final void injectMembers(Object instance) {
    // Fields are assigned in order. If a provider throws partway, the fields assigned before it
    // stay set and the later ones stay unset.
    CountrySettingsFragment countrySettingsFragment = (CountrySettingsFragment) instance;
    countrySettingsFragment.countryRepository = component.appComponent.bookingServiceProvider.get();
    countrySettingsFragment.cultureRepository = component.appComponent.cultureRepositoryProvider.get();
    countrySettingsFragment.featureToggleService = component.appComponent.featureToggleServiceProvider.get();
    countrySettingsFragment.settingsService = component.appComponent.settingsServiceProvider.get();
  }

  SessionMembersInjector(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private SessionMembersInjector(ComponentImpl componentImpl) {
    component = componentImpl;
  }
}
