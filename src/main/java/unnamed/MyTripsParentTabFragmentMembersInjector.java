package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsParentTabFragment;

final class MyTripsParentTabFragmentMembersInjector implements MyTripsParentTabFragmentInjection {
  final ComponentImpl component;

  @Override
  public final void injectMembers(Object object) {
    // Fields are set in order. If a provider throws partway, the earlier fields stay assigned and
    // the later ones are left unset.
    MyTripsParentTabFragment myTripsParentTabFragment = (MyTripsParentTabFragment) object;
    myTripsParentTabFragment.tripsStore = component.appComponent.tripsStoreProvider.get();
    myTripsParentTabFragment.analyticsTracker = component.appComponent.pushNotificationManagerProvider.get();
    myTripsParentTabFragment.userSession = component.appComponent.userSessionProvider.get();
  }

  MyTripsParentTabFragmentMembersInjector(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private MyTripsParentTabFragmentMembersInjector(ComponentImpl componentImpl) {
    component = componentImpl;
  }
}
