/*
 * Produces the injector for a ContactUsFragment: seedInstance records a non-null fragment, and
 * build refuses with IllegalStateException until one is recorded, then returns a
 * ModelMembersInjector bound to the shared component.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.android.AndroidInjector;

final class ModelMembersInjectorBuilder extends AndroidInjector.Builder<ContactUsFragment> {
  private ContactUsFragment target;
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void seedInstance(ContactUsFragment object) {
    // Null throws NullPointerException here, so target stays as it was.
    target = Preconditions.checkNotNull((ContactUsFragment) object);
  }

  @Override
  public final AndroidInjector<ContactUsFragment> build() {
    if (target == null) {
      throw new IllegalStateException(ContactUsFragment.class.getCanonicalName() + " must be set");
    } else {
      return new ModelMembersInjector(component, (byte) 0);
    }
  }

  private ModelMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  ModelMembersInjectorBuilder(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
