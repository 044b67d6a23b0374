package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.PushNotificationOptScreenFragment;

final class PushNotificationOptScreenFragmentMembersInjector
    implements PushNotificationOptScreenFragmentInjection {
  final ComponentImpl component;

  /**
   * Sets only pushNotificationManager; an argument of any other type throws ClassCastException
   * before the assignment.
   */
  @Override
  public final void injectMembers(Object instance) {
    ((PushNotificationOptScreenFragment) instance).pushNotificationManager = component.appComponent.pushNotificationManagerProvider.get();
  }

  PushNotificationOptScreenFragmentMembersInjector(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private PushNotificationOptScreenFragmentMembersInjector(ComponentImpl componentImpl) {
    component = componentImpl;
  }
}
