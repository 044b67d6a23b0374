/*
 * Produces the injector for a MyTripsUserNotLoggedinFragment: seedInstance must store a non-null
 * fragment, then build checks it and returns a MyTripsUserNotLoggedinFragmentMembersInjector bound
 * to the shared component, not to the fragment.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.MyTripsUserNotLoggedinFragment;

final class MyTripsUserNotLoggedinFragmentMembersInjectorBuilder
    extends AndroidInjector.Builder<com.prinenor.jetstar.mobile.app.fragment.MyTripsUserNotLoggedinFragment> {
  private com.prinenor.jetstar.mobile.app.fragment.MyTripsUserNotLoggedinFragment target;
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void seedInstance(com.prinenor.jetstar.mobile.app.fragment.MyTripsUserNotLoggedinFragment object) {
    // A null argument throws NullPointerException and leaves target unchanged.
    target = Preconditions.checkNotNull((MyTripsUserNotLoggedinFragment) object);
  }

  @Override
  public final AndroidInjector<com.prinenor.jetstar.mobile.app.fragment.MyTripsUserNotLoggedinFragment> build() {
    if (target == null) {
      // Thrown when build comes first; the message holds the fragment's canonical class name
      // followed by must be set.
      throw new IllegalStateException(com.prinenor.jetstar.mobile.app.fragment.MyTripsUserNotLoggedinFragment.class.getCanonicalName() + " must be set");
    } else {
      return new MyTripsUserNotLoggedinFragmentMembersInjector(component, (byte) 0);
    }
  }

  private MyTripsUserNotLoggedinFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  /**
   * The byte argument is ignored.
   */
  MyTripsUserNotLoggedinFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
