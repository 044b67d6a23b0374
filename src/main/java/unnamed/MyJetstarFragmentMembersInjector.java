package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.profile.MyJetstarFragment;

final class MyJetstarFragmentMembersInjector implements MyJetstarFragmentInjection {
  final ComponentImpl component;

  @Override
  public final void injectMembers(Object object) {
    // Both fields come from separate providers. A wrong instance type throws ClassCastException
    // before either is set.
    MyJetstarFragment myJetstarFragment = (MyJetstarFragment) object;
    myJetstarFragment.screenFactory = component.appComponent.userSessionProvider.get();
    myJetstarFragment.featureToggleService = component.appComponent.featureToggleServiceProvider.get();
  }

  MyJetstarFragmentMembersInjector(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private MyJetstarFragmentMembersInjector(ComponentImpl componentImpl) {
    component = componentImpl;
  }
}
