/*
 * Produces the injector for a NotificationDetailFragment: seedInstance must record a non-null
 * fragment, and build then returns a ProfileMembersInjector bound to the shared component, or
 * throws IllegalStateException if nothing was recorded.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.android.AndroidInjector;

final class ProfileMembersInjectorBuilder extends AndroidInjector.Builder<NotificationDetailFragment> {
  private NotificationDetailFragment target;
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void seedInstance(NotificationDetailFragment object) {
    // Null throws NullPointerException, so target is never set to null.
    target = Preconditions.checkNotNull((NotificationDetailFragment) object);
  }

  @Override
  public final AndroidInjector<NotificationDetailFragment> build() {
    if (target == null) {
      throw new IllegalStateException(NotificationDetailFragment.class.getCanonicalName() + " must be set");
    } else {
      return new ProfileMembersInjector(component, (byte) 0);
    }
  }

  private ProfileMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  ProfileMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
