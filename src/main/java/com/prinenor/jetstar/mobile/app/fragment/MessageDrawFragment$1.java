/*
 * Pull-to-refresh callback that onCreateView registers on pullCover, the empty-state layout; each
 * pull calls the fragment's reloadMessages.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import unnamed.ActionListener;

final class MessageDrawFragment$1 implements ActionListener {
    final MessageDrawFragment fragment;

    MessageDrawFragment$1(MessageDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.reloadMessages();
    }
}
