/*
 * Produces the injector for a MyTripsJourneyFragment: seedInstance stores a non-null fragment, and
 * build, which must come after it, returns a MyTripsJourneyFragmentMembersInjector built from the
 * shared component only.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.MyTripsJourneyFragment;

final class MyTripsJourneyFragmentMembersInjectorBuilder
    extends AndroidInjector.Builder<com.prinenor.jetstar.mobile.app.fragment.MyTripsJourneyFragment> {
  private com.prinenor.jetstar.mobile.app.fragment.MyTripsJourneyFragment target;
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void seedInstance(com.prinenor.jetstar.mobile.app.fragment.MyTripsJourneyFragment object) {
    // Passing null throws NullPointerException and leaves target unchanged.
    target = Preconditions.checkNotNull((MyTripsJourneyFragment) object);
  }

  @Override
  public final AndroidInjector<com.prinenor.jetstar.mobile.app.fragment.MyTripsJourneyFragment> build() {
    // Fires when no fragment was seeded, putting the fragment's canonical class name in the
    // message.
    if (target == null) {
      throw new IllegalStateException(
          com.prinenor.jetstar.mobile.app.fragment.MyTripsJourneyFragment.class.getCanonicalName()
              + " must be set");
    } else {
      return new MyTripsJourneyFragmentMembersInjector(component, (byte) 0);
    }
  }

  private MyTripsJourneyFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  /**
   * The byte argument is ignored.
   */
  MyTripsJourneyFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
