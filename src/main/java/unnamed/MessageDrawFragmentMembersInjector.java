/*
 * Fills four fields of a MessageDrawFragment on each inject call, three from providers on the
 * enclosing component and one with a freshly constructed object.
 */
package unnamed;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.fragment.MessageDrawFragment;

final class MessageDrawFragmentMembersInjector implements AndroidInjector<MessageDrawFragment> {
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void inject(MessageDrawFragment object) {
    MessageDrawFragment messageDrawFragment = (MessageDrawFragment) object;
    messageDrawFragment.deeplinkHandler = component.component.serviceLocatorProvider.get();
    messageDrawFragment.messageCenterRepository = component.component.tripsProvider.get();
    messageDrawFragment.notificationManager = component.component.dataRepositoryProvider.get();
    // Each injection gets its own NotificationNavigator; no instance is shared through the
    // component.
    messageDrawFragment.notificationNavigator = new NotificationNavigator();
  }

  /**
   * The byte argument is ignored.
   */
  MessageDrawFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private MessageDrawFragmentMembersInjector(HomeActivityMembersInjectorImpl componentImpl) {
    component = componentImpl;
  }
}
