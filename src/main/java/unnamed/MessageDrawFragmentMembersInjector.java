package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.MessageDrawFragment;

final class MessageDrawFragmentMembersInjector implements MessageDrawFragmentInjection {
  final ComponentImpl component;

  @Override
  public final void injectMembers(Object object) {
    // Four fields are set in order. If any provider throws, the fields before it remain assigned
    // and the rest stay unset.
    MessageDrawFragment messageDrawFragment = (MessageDrawFragment) object;
    messageDrawFragment.deeplinkHandler = component.appComponent.deepLinkHandlerProvider.get();
    messageDrawFragment.messageCenterRepository = component.appComponent.messageCenterRepositoryProvider.get();
    messageDrawFragment.travelAlertRepository = component.appComponent.travelAlertRepositoryProvider.get();
    messageDrawFragment.notificationNavigator = component.appComponent.notificationNavigatorProvider.get();
  }

  MessageDrawFragmentMembersInjector(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private MessageDrawFragmentMembersInjector(ComponentImpl componentImpl) {
    component = componentImpl;
  }
}
