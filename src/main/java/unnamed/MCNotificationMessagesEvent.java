/*
 * Keeps the message array as passed, in a final field, so the reference cannot change after
 * construction.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.responsys.MCNotificationMessage;

/**
 * Event carrying notification messages
 */
public final class MCNotificationMessagesEvent {
    
    public final MCNotificationMessage[] messages;
    
    public MCNotificationMessagesEvent(final MCNotificationMessage[] messages) {
        
        this.messages = messages;
    }
}
