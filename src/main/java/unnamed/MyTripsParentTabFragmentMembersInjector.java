/*
 * Fills two fields of a MyTripsParentTabFragment each time inject runs: tripsStore from
 * loginManagerProvider and userSession from loginManagerInstanceProvider on the enclosing
 * component.
 */
package unnamed;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsParentTabFragment;

final class MyTripsParentTabFragmentMembersInjector implements AndroidInjector<MyTripsParentTabFragment> {
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void inject(MyTripsParentTabFragment object) {
    MyTripsParentTabFragment myTripsParentTabFragment = (MyTripsParentTabFragment) object;
    myTripsParentTabFragment.tripsStore = component.component.loginManagerProvider.get();
    myTripsParentTabFragment.userSession = component.component.loginManagerInstanceProvider.get();
  }

  /**
   * The byte argument is ignored; it gives package code access to the private constructor.
   */
  MyTripsParentTabFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private MyTripsParentTabFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl) {
    component = componentImpl;
  }
}
