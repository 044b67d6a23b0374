/*
 * Produces the injector for a CountrySettingsFragment: seedInstance must store a non-null
 * fragment, then build returns a SessionMembersInjector bound to the shared component or throws
 * IllegalStateException if none was stored.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.android.AndroidInjector;

final class SessionMembersInjectorBuilder extends AndroidInjector.Builder<CountrySettingsFragment> {
  private CountrySettingsFragment target;
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void seedInstance(CountrySettingsFragment object) {
    // Null throws NullPointerException and leaves target unchanged.
    target = Preconditions.checkNotNull((CountrySettingsFragment) object);
  }

  @Override
  public final AndroidInjector<CountrySettingsFragment> build() {
    if (target == null) {
      throw new IllegalStateException(CountrySettingsFragment.class.getCanonicalName() + " must be set");
    } else {
      // The seeded fragment is not passed on.
      return new SessionMembersInjector(component, (byte) 0);
    }
  }

  private SessionMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  SessionMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
