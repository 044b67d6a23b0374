package com.prinenor.jetstar.mobile.app.fragment;

/**
 * Used on the offline path of reloadMessages to stop both refresh layouts after the banner is
 * shown.
 */
final class MessageDrawFragment$3 implements Runnable {
    final MessageDrawFragment fragment;

    MessageDrawFragment$3(MessageDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.ptrLayout.b) {
            this.fragment.ptrLayout.a(false);
        }
        if (this.fragment.pullCover.b) {
            this.fragment.pullCover.a(false);
        }
    }
}
