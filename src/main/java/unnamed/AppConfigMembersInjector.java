package unnamed;

/**
 * Fills the three service fields of an AccountDeletionFragment from the app component's providers.
 */
final class AppConfigMembersInjector implements AppConfigInjection {
  final ComponentImpl component;

  @Override
  public final void injectMembers(Object instance) {
    // Cast comes first, so an instance of any other type throws ClassCastException before any
    // field is set.
    AccountDeletionFragment accountDeletionFragment = (AccountDeletionFragment) instance;
    accountDeletionFragment.featureToggleService = component.appComponent.featureToggleServiceProvider.get();
    accountDeletionFragment.dotRezDomainFactory = component.appComponent.dotRezDomainFactoryProvider.get();
    accountDeletionFragment.analytics = component.appComponent.analyticsProvider.get();
  }

  AppConfigMembersInjector(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private AppConfigMembersInjector(ComponentImpl componentImpl) {
    component = componentImpl;
  }
}
