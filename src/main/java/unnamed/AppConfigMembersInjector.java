/*
 * Fills three service fields of an AccountDeletionFragment from providers held by the enclosing
 * component, asking each provider again on every inject call.
 */
package unnamed;

import dagger.android.AndroidInjector;

final class AppConfigMembersInjector implements AndroidInjector<AccountDeletionFragment> {
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void inject(AccountDeletionFragment instance) {
    AccountDeletionFragment accountDeletionFragment = (AccountDeletionFragment) instance;
    accountDeletionFragment.featureToggleService = component.component.featureToggleServiceProvider.get();
    accountDeletionFragment.dotRezDomainFactory = component.component.dotRezDomainFactoryProvider.get();
    accountDeletionFragment.analytics = component.component.analyticsProvider.get();
  }

  /**
   * The byte argument is ignored; this overload only gives package callers a way to reach the
   * private constructor.
   */
  AppConfigMembersInjector(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private AppConfigMembersInjector(HomeActivityMembersInjectorImpl componentImpl) {
    component = componentImpl;
  }
}
