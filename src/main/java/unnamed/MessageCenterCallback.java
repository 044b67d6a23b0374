/*
 * Receives the fetched message center messages, replaces the locally stored set with them and
 * posts them as an array event. On failure, the stored messages stay and nothing is posted.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.responsys.MCNotificationMessage;
import com.prinenor.jetstar.mobile.app.data.responsys.MessageCenterSource;

import java.util.List;

final class MessageCenterCallback implements MessageCenterSource.MCNotificationMessageCallback {
  final MessageCenterManager manager;

  MessageCenterCallback(MessageCenterManager manager) {
    this.manager = manager;
  }

  @Override
  public void onSuccess(List<MCNotificationMessage> messages) {
    // Save it locally.
    manager.localSource.clearAllMCNotificationMessages();
    // Clearing first means the store holds only the latest fetch.
    manager.localSource.storeMCNotificationMessages(messages);

    MCNotificationMessage[] arr = new MCNotificationMessage[messages.size()];
    messages.toArray(arr);
    EventBusHelper.post(new MCNotificationMessagesEvent(arr));
  }

  @Override
  public void onFailure(String message) {
  }
}
