/*
 * Sets the pushNotificationManager field of a PushNotificationOptScreenFragment from
 * crashReporterProvider on the enclosing component, fetching from it on each inject call.
 */
package unnamed;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.PushNotificationOptScreenFragment;

final class PushNotificationOptScreenFragmentMembersInjector
    implements AndroidInjector<PushNotificationOptScreenFragment> {
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void inject(PushNotificationOptScreenFragment instance) {
    ((PushNotificationOptScreenFragment) instance).pushNotificationManager = component.component.crashReporterProvider.get();
  }

  /**
   * The byte argument is ignored; this overload forwards to the private constructor.
   */
  PushNotificationOptScreenFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private PushNotificationOptScreenFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl) {
    component = componentImpl;
  }
}
