package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.specialoffers.SpecialOffersFragment;

final class SpecialOffersFragmentMembersInjector implements SpecialOffersFragmentInjection {
  final ComponentImpl component;

  @Override
  public final void injectMembers(Object object) {
    SpecialOffersFragment specialOffersFragment = (SpecialOffersFragment) object;
    // A new presenter is built for every injection, so presenters are never shared through this
    // injector.
    specialOffersFragment.presenter = new SpecialOffersFragmentPresenter(component.appComponent.settingsServiceProvider.get());
  }

  SpecialOffersFragmentMembersInjector(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private SpecialOffersFragmentMembersInjector(ComponentImpl componentImpl) {
    component = componentImpl;
  }
}
