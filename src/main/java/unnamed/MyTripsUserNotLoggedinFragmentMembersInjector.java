/*
 * Sets the userSession field of a MyTripsUserNotLoggedinFragment from loginManagerInstanceProvider
 * on the enclosing component, reading the provider afresh on each inject call.
 */
package unnamed;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.MyTripsUserNotLoggedinFragment;

final class MyTripsUserNotLoggedinFragmentMembersInjector
    implements AndroidInjector<MyTripsUserNotLoggedinFragment> {
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void inject(MyTripsUserNotLoggedinFragment instance) {
    ((MyTripsUserNotLoggedinFragment) instance).userSession = component.component.loginManagerInstanceProvider.get();
  }

  /**
   * The byte argument is ignored; this overload forwards to the private constructor.
   */
  MyTripsUserNotLoggedinFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private MyTripsUserNotLoggedinFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl) {
    component = componentImpl;
  }
}
