/*
 * Fills two fields of a NotificationDetailFragment on each inject call: bookingRepository from
 * loginManagerProvider and deepLinkHandler from serviceLocatorProvider on the enclosing component.
 */
package unnamed;

import dagger.android.AndroidInjector;

final class ProfileMembersInjector implements AndroidInjector<NotificationDetailFragment> {
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void inject(NotificationDetailFragment instance) {
    NotificationDetailFragment notificationDetailFragment = (NotificationDetailFragment) instance;
    notificationDetailFragment.bookingRepository = component.component.loginManagerProvider.get();
    notificationDetailFragment.deepLinkHandler = component.component.serviceLocatorProvider.get();
  }

  /**
   * The byte argument is ignored; this overload forwards to the private constructor.
   */
  ProfileMembersInjector(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private ProfileMembersInjector(HomeActivityMembersInjectorImpl componentImpl) {
    component = componentImpl;
  }
}
