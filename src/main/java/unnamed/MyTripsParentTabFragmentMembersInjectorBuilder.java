/*
 * Produces the injector for a MyTripsParentTabFragment: seedInstance must be given a non-null
 * fragment first, then build confirms it and returns a MyTripsParentTabFragmentMembersInjector
 * that holds only the shared component.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsParentTabFragment;

final class MyTripsParentTabFragmentMembersInjectorBuilder
    extends AndroidInjector.Builder<com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsParentTabFragment> {
  private com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsParentTabFragment target;
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void seedInstance(com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsParentTabFragment object) {
    // A null fragment throws NullPointerException here instead of being stored.
    target = Preconditions.checkNotNull((MyTripsParentTabFragment) object);
  }

  @Override
  public final AndroidInjector<com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsParentTabFragment> build() {
    if (target == null) {
      // Hit when build precedes seedInstance; the exception names the fragment class.
      throw new IllegalStateException(com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsParentTabFragment.class.getCanonicalName() + " must be set");
    } else {
      // The seeded fragment is not passed on; inject later supplies the target.
      return new MyTripsParentTabFragmentMembersInjector(component, (byte) 0);
    }
  }

  private MyTripsParentTabFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  MyTripsParentTabFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
