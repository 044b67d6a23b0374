/*
 * Fills two fields of the target fragment on each inject call: screenFactory from
 * loginManagerInstanceProvider and featureToggleService from featureToggleServiceProvider, both on
 * the enclosing component.
 */
package unnamed;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.profile.MyJetstarFragment;

final class MyJetstarFragmentMembersInjector implements AndroidInjector<MyJetstarFragment> {
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void inject(MyJetstarFragment object) {
    MyJetstarFragment myJetstarFragment = (MyJetstarFragment) object;
    myJetstarFragment.screenFactory = component.component.loginManagerInstanceProvider.get();
    myJetstarFragment.featureToggleService = component.component.featureToggleServiceProvider.get();
  }

  /**
   * The byte argument is ignored; it only separates this package-level constructor from the
   * private one.
   */
  MyJetstarFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private MyJetstarFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl) {
    component = componentImpl;
  }
}
