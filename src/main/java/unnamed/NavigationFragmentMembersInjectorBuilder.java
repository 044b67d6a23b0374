/*
 * Produces the injector for a NavigationFragment: a non-null fragment must be passed to
 * seedInstance before build, which then returns a NavigationFragmentMembersInjector holding only
 * the shared component.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.NavigationFragment;

final class NavigationFragmentMembersInjectorBuilder
    extends AndroidInjector.Builder<com.prinenor.jetstar.mobile.app.fragment.NavigationFragment> {
  private com.prinenor.jetstar.mobile.app.fragment.NavigationFragment target;
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void seedInstance(com.prinenor.jetstar.mobile.app.fragment.NavigationFragment object) {
    // Null throws NullPointerException here, before target is changed.
    target = Preconditions.checkNotNull((NavigationFragment) object);
  }

  @Override
  public final AndroidInjector<com.prinenor.jetstar.mobile.app.fragment.NavigationFragment> build() {
    // Reached if build runs with no seeded fragment; the message names the fragment class.
    if (target == null) {
      throw new IllegalStateException(
          com.prinenor.jetstar.mobile.app.fragment.NavigationFragment.class.getCanonicalName()
              + " must be set");
    } else {
      // The seeded fragment is not passed on; the injector gets it through inject.
      return new NavigationFragmentMembersInjector(component, (byte) 0);
    }
  }

  private NavigationFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  NavigationFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
