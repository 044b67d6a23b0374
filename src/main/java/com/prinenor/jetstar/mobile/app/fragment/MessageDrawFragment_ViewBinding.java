package com.prinenor.jetstar.mobile.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.view.BannerContainer;

import butterknife.internal.Utils;

/**
 * Binds the fragment's five views by id. Every lookup is a required one, so the inflated layout
 * must contain all five ids.
 */
public class MessageDrawFragment_ViewBinding implements Unbinder {
    private MessageDrawFragment target;

    public MessageDrawFragment_ViewBinding(MessageDrawFragment target, View source) {
        this.target = target;

        target.messageList = Utils.findRequiredViewAsType(source, 2131296706, "field 'messageList'", ListView.class);
        target.ptrLayout = Utils.findRequiredViewAsType(source, 2131296707, "field 'ptrLayout'", SwipeRefreshLayout.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, 2131296336, "field 'bannerContainer'", BannerContainer.class);
        target.noNotifications = Utils.findRequiredView(source, 2131296766, "field 'noNotifications'");
        target.pullCover = Utils.findRequiredViewAsType(source, 2131296870, "field 'pullCover'", SwipeRefreshLayout.class);
    }

    /**
     * May run only once; a second call throws. Afterwards the view fields are null, so the
     * fragment must not use them.
     */
    @Override
    public void unbind() {
        MessageDrawFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageList = null;
        target.ptrLayout = null;
        target.bannerContainer = null;
        target.noNotifications = null;
        target.pullCover = null;
    }
}
