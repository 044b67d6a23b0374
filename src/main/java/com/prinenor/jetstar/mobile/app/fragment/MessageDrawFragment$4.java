/*
 * Error handler for the message center load built in onCreateView, which is an error Single
 * whenever the feature toggle is off. In that case it replaces a non-null message list with a new
 * empty one, and the error still ends the combined load.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import java.util.ArrayList;

import unnamed.MessageCenterManager;
import unnamed.ResultAction;

final class MessageDrawFragment$4 implements ResultAction {
    final MessageDrawFragment fragment;

    MessageDrawFragment$4(MessageDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        if (!MessageCenterManager.featureToggles.isMessageCenterEnabled() && this.fragment.mcNotificationMessages != null) {
            this.fragment.mcNotificationMessages = new ArrayList<>();
        }
    }
}
