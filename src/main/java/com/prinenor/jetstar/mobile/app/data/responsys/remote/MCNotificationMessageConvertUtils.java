package com.prinenor.jetstar.mobile.app.data.responsys.remote;

import com.prinenor.jetstar.mobile.app.data.responsys.MCNotificationMessage;
import com.evdenor.manager.PIOMCMessage;

/**
 * Converts Push IO message center messages into local entities.
 */

class MCNotificationMessageConvertUtils {

    /**
     * Copies the fields one to one. Sent and expiry times become epoch milliseconds, so a message
     * lacking either time throws NullPointerException.
     */
    public static MCNotificationMessage convertMCNotificationMessage(PIOMCMessage input) {
        return new MCNotificationMessage(
                input.getId(),
                input.getSubject(),
                input.getMessage(),
                input.getIconUrl(),
                input.getMessageCenterName(),
                input.getDeeplinkUrl(),
                input.getRichMessageHtml(),
                input.getRichMessageUrl(),
                input.getSentTimestamp().getTime(),
                input.getExpiryTimestamp().getTime());
    }

}
