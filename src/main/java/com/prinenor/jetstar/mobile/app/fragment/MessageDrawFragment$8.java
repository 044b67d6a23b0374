/*
 * Runs on the main thread after the combined initial load completes or fails. If all three lists
 * are empty, only the empty state is shown; otherwise a fresh sectioned adapter is installed.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import io.reactivex.functions.Action;

final class MessageDrawFragment$8 implements Action {
    final MessageDrawFragment fragment;

    MessageDrawFragment$8(MessageDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        boolean isEmpty = this.fragment.updateEmptyState();
        if (isEmpty) return;
        this.fragment.messageList.setAdapter(this.fragment.buildAdapter());
    }
}
