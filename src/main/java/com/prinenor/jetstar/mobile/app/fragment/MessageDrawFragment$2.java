/*
 * Pull-to-refresh callback that onCreateView registers on ptrLayout, the layout around the filled
 * list; each pull calls the fragment's reloadMessages.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import unnamed.ActionListener;

final class MessageDrawFragment$2 implements ActionListener {
    final MessageDrawFragment fragment;

    MessageDrawFragment$2(MessageDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.reloadMessages();
    }
}
