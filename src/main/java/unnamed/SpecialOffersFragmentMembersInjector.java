/*
 * Supplies a SpecialOffersFragment's presenter on each inject call, building it from
 * cacheRepositoryProvider output on the enclosing component.
 */
package unnamed;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.specialoffers.SpecialOffersFragment;

final class SpecialOffersFragmentMembersInjector implements AndroidInjector<SpecialOffersFragment> {
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void inject(SpecialOffersFragment object) {
    SpecialOffersFragment specialOffersFragment = (SpecialOffersFragment) object;
    // A new SpecialOffersPresenter2 is built per call, so two fragments never share a presenter
    // through this injector.
    specialOffersFragment.presenter = new SpecialOffersPresenter2(component.component.cacheRepositoryProvider.get());
  }

  /**
   * The byte argument is ignored.
   */
  SpecialOffersFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private SpecialOffersFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl) {
    component = componentImpl;
  }
}
