/*
 * Runnable that reloadMessages posts to ptrLayout when there is no network, so both refresh
 * spinners stop on a later UI-thread pass, each only if it is refreshing.
 */
package com.prinenor.jetstar.mobile.app.fragment;

final class MessageDrawFragment$3 implements Runnable {
    final MessageDrawFragment fragment;

    MessageDrawFragment$3(MessageDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.ptrLayout.isRefreshing()) {
            this.fragment.ptrLayout.setRefreshing(false);
        }
        if (this.fragment.pullCover.isRefreshing()) {
            this.fragment.pullCover.setRefreshing(false);
        }
    }
}
