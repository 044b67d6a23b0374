/*
 * Success handler for notificationManager.loadNotifications that stores the list on the fragment
 * as given and unsorted, unlike updateNotificationMessages, which sorts.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import java.util.List;

import unnamed.ResultAction;

final class MessageDrawFragment$6 implements ResultAction {
    final MessageDrawFragment fragment;

    MessageDrawFragment$6(MessageDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        List notificationMessages = (List) object;
        this.fragment.notificationMessages = notificationMessages;
    }
}
