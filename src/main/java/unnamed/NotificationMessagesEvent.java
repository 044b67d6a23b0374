/*
 * Keeps the messages array as passed, in a public field that callers may reassign.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.NotificationMessage;

/**
 * Event carrying notification messages
 */
public final class NotificationMessagesEvent {

    public NotificationMessage[] messages;

    public NotificationMessagesEvent(final NotificationMessage[] messages) {

        this.messages = messages;
    }
}
