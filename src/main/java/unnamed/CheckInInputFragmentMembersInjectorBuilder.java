/*
 * Produces the injector for a CheckInInputFragment in two steps: seedInstance records the
 * fragment, then build checks that one was recorded and returns a
 * CheckInInputFragmentMembersInjector bound to the shared component. The seeded fragment serves
 * only as that gate; the returned injector receives its target later through inject.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.checkin.CheckInInputFragment;

final class CheckInInputFragmentMembersInjectorBuilder extends AndroidInjector.Builder<com.prinenor.jetstar.mobile.app.fragment.checkin.CheckInInputFragment> {
  private com.prinenor.jetstar.mobile.app.fragment.checkin.CheckInInputFragment target;
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void seedInstance(com.prinenor.jetstar.mobile.app.fragment.checkin.CheckInInputFragment object) {
    // A null fragment throws NullPointerException here, so target is null only when seedInstance
    // was never called.
    target = Preconditions.checkNotNull((CheckInInputFragment) object);
  }

  @Override
  public final AndroidInjector<com.prinenor.jetstar.mobile.app.fragment.checkin.CheckInInputFragment> build() {
    if (target == null) {
      throw new IllegalStateException(com.prinenor.jetstar.mobile.app.fragment.checkin.CheckInInputFragment.class.getCanonicalName() + " must be set");
    } else {
      return new CheckInInputFragmentMembersInjector(component, (byte) 0);
    }
  }

  private CheckInInputFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  CheckInInputFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
