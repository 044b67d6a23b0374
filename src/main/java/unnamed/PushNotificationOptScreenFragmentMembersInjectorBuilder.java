/*
 * Produces the injector for a PushNotificationOptScreenFragment: seedInstance stores a non-null
 * fragment, and build, which must follow it, returns a
 * PushNotificationOptScreenFragmentMembersInjector built from the shared component alone.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.PushNotificationOptScreenFragment;

final class PushNotificationOptScreenFragmentMembersInjectorBuilder
    extends AndroidInjector.Builder<com.prinenor.jetstar.mobile.app.fragment.PushNotificationOptScreenFragment> {
  private com.prinenor.jetstar.mobile.app.fragment.PushNotificationOptScreenFragment target;
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void seedInstance(com.prinenor.jetstar.mobile.app.fragment.PushNotificationOptScreenFragment object) {
    // A null fragment throws NullPointerException and is never stored.
    target = Preconditions.checkNotNull((PushNotificationOptScreenFragment) object);
  }

  @Override
  public final AndroidInjector<com.prinenor.jetstar.mobile.app.fragment.PushNotificationOptScreenFragment> build() {
    // Guards the order of calls: build before seedInstance throws IllegalStateException naming the
    // fragment class.
    if (target == null) {
      throw new IllegalStateException(
          com.prinenor.jetstar.mobile.app.fragment.PushNotificationOptScreenFragment.class.getCanonicalName()
              + " must be set");
    } else {
      // The seeded fragment is not handed on; the injector receives its target when inject runs.
      return new PushNotificationOptScreenFragmentMembersInjector(component, (byte) 0);
    }
  }

  private PushNotificationOptScreenFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  PushNotificationOptScreenFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
