package unnamed;

final class ProfileMembersInjector implements ProfileInjection {
  final ComponentImpl component;

  @Override
  public final void injectMembers(Object instance) {
    // The booking repository is assigned before the deep link handler. A failure in the second
    // provider leaves the first field set.
    NotificationDetailFragment notificationDetailFragment = (NotificationDetailFragment) instance;
    notificationDetailFragment.bookingRepository = component.appComponent.bookingRepositoryProvider.get();
    notificationDetailFragment.deepLinkHandler = component.appComponent.deepLinkHandlerProvider.get();
  }

  ProfileMembersInjector(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private ProfileMembersInjector(ComponentImpl componentImpl) {
    component = componentImpl;
  }
}
