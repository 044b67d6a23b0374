/*
 * Success handler for the message center load. It sorts the fetched list in place, so the list
 * must be mutable, and stores it on the fragment. It asks messageCenterRepository to sync only if
 * the feature toggle is still on when the result arrives.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import java.util.Collections;
import java.util.List;

import unnamed.MessageCenterManager;
import unnamed.ResultAction;

final class MessageDrawFragment$5 implements ResultAction {
    final MessageDrawFragment fragment;

    MessageDrawFragment$5(MessageDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        List mcNotifications = (List) object;
        Collections.sort(mcNotifications);
        this.fragment.mcNotificationMessages = mcNotifications;
        if (!MessageCenterManager.featureToggles.isMessageCenterEnabled()) return;
        this.fragment.messageCenterRepository.syncMessageCenter();
    }
}
