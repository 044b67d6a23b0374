/*
 * Produces the injector for a SpecialOffersFragment: seedInstance stores a non-null fragment, and
 * build, which must follow it, returns a SpecialOffersFragmentMembersInjector carrying only the
 * shared component.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.specialoffers.SpecialOffersFragment;

final class SpecialOffersFragmentMembersInjectorBuilder
    extends AndroidInjector.Builder<com.prinenor.jetstar.mobile.app.fragment.specialoffers.SpecialOffersFragment> {
  private com.prinenor.jetstar.mobile.app.fragment.specialoffers.SpecialOffersFragment target;
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void seedInstance(com.prinenor.jetstar.mobile.app.fragment.specialoffers.SpecialOffersFragment object) {
    // A null argument throws NullPointerException and leaves target unchanged.
    target = Preconditions.checkNotNull((SpecialOffersFragment) object);
  }

  @Override
  public final AndroidInjector<com.prinenor.jetstar.mobile.app.fragment.specialoffers.SpecialOffersFragment> build() {
    // Thrown when build comes before any seedInstance; the message names the fragment class.
    if (target == null) {
      throw new IllegalStateException(
          com.prinenor.jetstar.mobile.app.fragment.specialoffers.SpecialOffersFragment.class.getCanonicalName()
              + " must be set");
    } else {
      // The seeded fragment is not handed on; the injector receives its target through inject.
      return new SpecialOffersFragmentMembersInjector(component, (byte) 0);
    }
  }

  private SpecialOffersFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  SpecialOffersFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
