/*
 * Produces the injector for a LinkNewTripFragment in a fixed order: seedInstance stores a non-null
 * fragment, then build verifies it and returns a LinkNewTripFragmentMembersInjector built from the
 * component alone.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.LinkNewTripFragment;

final class LinkNewTripFragmentMembersInjectorBuilder
    extends AndroidInjector.Builder<com.prinenor.jetstar.mobile.app.fragment.LinkNewTripFragment> {
  private com.prinenor.jetstar.mobile.app.fragment.LinkNewTripFragment target;
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void seedInstance(com.prinenor.jetstar.mobile.app.fragment.LinkNewTripFragment object) {
    // A null argument throws NullPointerException before assignment, so target stays null only if
    // this was never called.
    target = Preconditions.checkNotNull((LinkNewTripFragment) object);
  }

  @Override
  public final AndroidInjector<com.prinenor.jetstar.mobile.app.fragment.LinkNewTripFragment> build() {
    if (target == null) {
      throw new IllegalStateException(com.prinenor.jetstar.mobile.app.fragment.LinkNewTripFragment.class
          .getCanonicalName() + " must be set");
    } else {
      // The seeded fragment is not handed on; the injector gets its target when inject is called.
      return new LinkNewTripFragmentMembersInjector(component, (byte) 0);
    }
  }

  private LinkNewTripFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  /**
   * The byte argument is ignored.
   */
  LinkNewTripFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
