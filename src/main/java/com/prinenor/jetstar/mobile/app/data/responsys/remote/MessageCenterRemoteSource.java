package com.prinenor.jetstar.mobile.app.data.responsys.remote;

import android.content.Context;

import com.prinenor.jetstar.mobile.app.data.responsys.MCNotificationMessage;
import com.prinenor.jetstar.mobile.app.data.responsys.MessageCenterSource;
import com.evdenor.manager.PIOMCMessage;
import com.evdenor.manager.PIOMCMessageError;
import com.evdenor.manager.PIOMCMessageListener;
import com.evdenor.manager.EvdeNorManager;
import com.evdenor.manager.exception.PIOMCMessageException;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote data source for message center.
 */

public class MessageCenterRemoteSource implements MessageCenterSource {

    static final String TAG = "MessageCenterRemoteSource";

    private final EvdeNorManager evdeNorManager;

    public MessageCenterRemoteSource(Context context) {
        // Obtained once and reused for every fetch made by this source.
        evdeNorManager = EvdeNorManager.getInstance(context);
    }

    /**
     * Fetches all MC notification messages.
     */
    public void fetchAllMCNotificationMessage(String messageCenterName, final MCNotificationMessageCallback callback) {

        // An exception thrown while starting the fetch goes to the same callback, carrying only
        // the exception message and no tag.
        try {
            // Results are delivered only through the callback, which may run after this method
            // returns.
            evdeNorManager.fetchMessagesForMessageCenter(messageCenterName, new PIOMCMessageListener() {
                @Override
                public void onSuccess(String s, List<PIOMCMessage> list) {
                    // Messages are converted in list order. A message lacking a sent or expiry
                    // time makes the conversion throw inside this listener.
                    List<MCNotificationMessage> ret = new ArrayList<>();
                    for (PIOMCMessage message : list) {
                        ret.add(MCNotificationMessageConvertUtils.convertMCNotificationMessage(message));
                    }
                    callback.onSuccess(ret);
                }

                @Override
                public void onFailure(String s, PIOMCMessageError piomcMessageError) {
                    // The tag is joined directly to the first argument with no separator, followed
                    // by the error's string form.
                    callback.onFailure(TAG + s + ": " + piomcMessageError);
                }
            });
        } catch (PIOMCMessageException e) {
            //Send error messages
            callback.onFailure(e.getMessage());
        }
    }



}
