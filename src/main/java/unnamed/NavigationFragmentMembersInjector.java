package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.NavigationFragment;

final class NavigationFragmentMembersInjector implements NavigationFragmentInjection {
  final ComponentImpl component;

  @Override
  public final void injectMembers(Object object) {
    // Fields are set in order. A provider that throws leaves the earlier fields assigned and the
    // later ones unset.
    NavigationFragment navigationFragment = (NavigationFragment) object;
    navigationFragment.featureToggleService = component.appComponent.featureToggleServiceProvider.get();
    navigationFragment.userSession = component.appComponent.userSessionProvider.get();
    navigationFragment.analytics = component.appComponent.analyticsProvider.get();
  }

  NavigationFragmentMembersInjector(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private NavigationFragmentMembersInjector(ComponentImpl componentImpl) {
    component = componentImpl;
  }
}
