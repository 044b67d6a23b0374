/*
 * Produces the fragment's injector in two calls: seedInstance must receive a non-null fragment,
 * and build then checks it was set and returns a new injector tied to the shared component, not to
 * the fragment.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.profile.MyJetstarFragment;

final class MyJetstarFragmentMembersInjectorBuilder
    extends AndroidInjector.Builder<com.prinenor.jetstar.mobile.app.fragment.profile.MyJetstarFragment> {
  private com.prinenor.jetstar.mobile.app.fragment.profile.MyJetstarFragment target;
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void seedInstance(com.prinenor.jetstar.mobile.app.fragment.profile.MyJetstarFragment object) {
    // A null fragment throws NullPointerException before assignment, so a failed seed leaves
    // target unchanged.
    target = Preconditions.checkNotNull((MyJetstarFragment) object);
  }

  @Override
  public final AndroidInjector<com.prinenor.jetstar.mobile.app.fragment.profile.MyJetstarFragment> build() {
    // Reached when build runs before any successful seedInstance; the message names the fragment
    // class.
    if (target == null) {
      throw new IllegalStateException(
          com.prinenor.jetstar.mobile.app.fragment.profile.MyJetstarFragment.class.getCanonicalName()
              + " must be set");
    } else {
      return new MyJetstarFragmentMembersInjector(component, (byte) 0);
    }
  }

  private MyJetstarFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  MyJetstarFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
