/*
 * Produces the injector for a MyTripsSummaryFragment: seedInstance must store a non-null fragment
 * before build, and build then returns a MyTripsSummaryFragmentMembersInjector carrying only the
 * shared component.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.MyTripsSummaryFragment;

final class MyTripsSummaryFragmentMembersInjectorBuilder
    extends AndroidInjector.Builder<com.prinenor.jetstar.mobile.app.fragment.MyTripsSummaryFragment> {
  private com.prinenor.jetstar.mobile.app.fragment.MyTripsSummaryFragment target;
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void seedInstance(com.prinenor.jetstar.mobile.app.fragment.MyTripsSummaryFragment object) {
    // Null input throws NullPointerException, so target never holds null after a call returns.
    target = Preconditions.checkNotNull((MyTripsSummaryFragment) object);
  }

  @Override
  public final AndroidInjector<com.prinenor.jetstar.mobile.app.fragment.MyTripsSummaryFragment> build() {
    // Guards against build being called without a seeded fragment.
    if (target == null) {
      throw new IllegalStateException(
          com.prinenor.jetstar.mobile.app.fragment.MyTripsSummaryFragment.class.getCanonicalName()
              + " must be set");
    } else {
      return new MyTripsSummaryFragmentMembersInjector(component, (byte) 0);
    }
  }

  private MyTripsSummaryFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  /**
   * The byte argument is ignored.
   */
  MyTripsSummaryFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
