/*
 * Produces the injector for a MessageDrawFragment: callers must pass a non-null fragment to
 * seedInstance before build, which otherwise throws IllegalStateException; on success it returns a
 * MessageDrawFragmentMembersInjector bound to the shared component.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.MessageDrawFragment;

final class MessageDrawFragmentMembersInjectorBuilder
    extends AndroidInjector.Builder<com.prinenor.jetstar.mobile.app.fragment.MessageDrawFragment> {
  private com.prinenor.jetstar.mobile.app.fragment.MessageDrawFragment target;
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void seedInstance(com.prinenor.jetstar.mobile.app.fragment.MessageDrawFragment object) {
    // Dagger's Preconditions throws NullPointerException on null, leaving any earlier target
    // untouched.
    target = Preconditions.checkNotNull((MessageDrawFragment) object);
  }

  @Override
  public final AndroidInjector<com.prinenor.jetstar.mobile.app.fragment.MessageDrawFragment> build() {
    if (target == null) {
      throw new IllegalStateException(
          com.prinenor.jetstar.mobile.app.fragment.MessageDrawFragment.class.getCanonicalName()
              + " must be set");
    } else {
      // The seeded fragment only gates this call; the injector receives its target through inject.
      return new MessageDrawFragmentMembersInjector(component, (byte) 0);
    }
  }

  private MessageDrawFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  MessageDrawFragmentMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
