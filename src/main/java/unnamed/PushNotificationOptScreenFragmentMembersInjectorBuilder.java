package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.PushNotificationOptScreenFragment;

final class PushNotificationOptScreenFragmentMembersInjectorBuilder
    extends PushNotificationOptScreenFragmentMembersInjectorBuilderBase {
  private com.prinenor.jetstar.mobile.app.fragment.PushNotificationOptScreenFragment target;
  final ComponentImpl component;

  @Override
  public final void setTarget(Object object) {
    // A null target throws NullPointerException here; an object of another type throws
    // ClassCastException from the cast.
    target = Preconditions.checkNotNull((PushNotificationOptScreenFragment) object);
  }

  @Override
  public final MembersInjector build() {
    // setTarget must be called before build; otherwise build throws IllegalStateException naming
    // the fragment class.
    if (target == null) {
      throw new IllegalStateException(
          com.prinenor.jetstar.mobile.app.fragment.PushNotificationOptScreenFragment.class.getCanonicalName()
              + " must be set");
    } else {
      return new PushNotificationOptScreenFragmentMembersInjector(component, (byte) 0);
    }
  }

  private PushNotificationOptScreenFragmentMembersInjectorBuilder(ComponentImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  PushNotificationOptScreenFragmentMembersInjectorBuilder(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
