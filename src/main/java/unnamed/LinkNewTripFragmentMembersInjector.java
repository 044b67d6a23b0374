/*
 * Sets the profileScreenManager field of a LinkNewTripFragment from loginManagerInstanceProvider
 * on the enclosing component, fetching from that provider on every inject call.
 */
package unnamed;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.LinkNewTripFragment;

final class LinkNewTripFragmentMembersInjector implements AndroidInjector<LinkNewTripFragment> {
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void inject(LinkNewTripFragment instance) {
    ((LinkNewTripFragment) instance).profileScreenManager = component.component.loginManagerInstanceProvider.get();
  }

  /**
   * The byte argument is ignored; only the signature differs from the private constructor.
   */
  LinkNewTripFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private LinkNewTripFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl) {
    component = componentImpl;
  }
}
