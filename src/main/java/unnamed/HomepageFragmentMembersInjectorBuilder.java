/*
 * Produces the injector for a HomepageFragment: seedInstance must record a non-null fragment
 * before build is called, and build then returns a HomepageFragmentMembersInjector tied to the
 * shared component rather than to the seeded fragment.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;

final class HomepageFragmentMembersInjectorBuilder extends AndroidInjector.Builder<com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment> {
  private com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment target;
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void seedInstance(com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment object) {
    target = Preconditions.checkNotNull((HomepageFragment) object);
  }

  @Override
  public final AndroidInjector<com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment> build() {
    // Calling build without a prior successful seedInstance ends here with an
    // IllegalStateException naming the fragment class.
    if (target == null) {
      throw new IllegalStateException(com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment.class.getCanonicalName() + " must be set");
    } else {
      return new HomepageFragmentMembersInjector(component, (byte) 0);
    }
  }

  private HomepageFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  /**
   * The byte argument is ignored; this overload reaches the private constructor.
   */
  HomepageFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
