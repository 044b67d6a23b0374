package com.prinenor.jetstar.mobile.app.fragment;

import unnamed.dzk;

/**
 * Runs after the combined initial load. The adapter is rebuilt only when at least one list has
 * entries.
 */
final class MessageDrawFragment$8 implements dzk {
    final MessageDrawFragment fragment;

    MessageDrawFragment$8(MessageDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        boolean isEmpty = this.fragment.updateEmptyState();
        if (isEmpty) return;
        this.fragment.messageList.setAdapter(this.fragment.buildAdapter());
    }
}
