/*
 * Fills three fields of a NavigationFragment on each inject call from providers on the enclosing
 * component.
 */
package unnamed;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.NavigationFragment;

final class NavigationFragmentMembersInjector implements AndroidInjector<NavigationFragment> {
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void inject(NavigationFragment object) {
    NavigationFragment navigationFragment = (NavigationFragment) object;
    navigationFragment.featureToggleService = component.component.featureToggleServiceProvider.get();
    navigationFragment.userSession = component.component.loginManagerInstanceProvider.get();
    // The analytics field is fed by eventBusProvider, not by analyticsProvider.
    navigationFragment.analytics = component.component.eventBusProvider.get();
  }

  /**
   * The byte argument is ignored; it only separates this constructor from the private one.
   */
  NavigationFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private NavigationFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl) {
    component = componentImpl;
  }
}
