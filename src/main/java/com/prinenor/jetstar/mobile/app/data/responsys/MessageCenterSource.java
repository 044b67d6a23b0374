package com.prinenor.jetstar.mobile.app.data.responsys;

import java.util.List;

/**
 * Interface of data resource for Responsys messages.
 */

public interface MessageCenterSource {

    /**
     * Callback interface for message center.
     */
    interface MCNotificationMessageCallback {

        void onSuccess(List<MCNotificationMessage> result);

        /**
         * Failures arrive as text only, so callers cannot inspect the exception type.
         */
        void onFailure(String error);

    }

}
