/*
 * Runs for each travel alert list the repository emits in onCreateView; each emission replaces the
 * fragment's travelAlerts, so the last one wins.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import java.util.List;

import unnamed.ResultAction;

final class MessageDrawFragment$7 implements ResultAction {
    final MessageDrawFragment fragment;

    MessageDrawFragment$7(MessageDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        List travelAlerts = (List) object;
        this.fragment.travelAlerts = travelAlerts;
    }
}
