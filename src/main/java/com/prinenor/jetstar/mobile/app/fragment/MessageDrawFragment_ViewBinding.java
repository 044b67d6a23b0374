/*
 * Connects the fragment's view fields to views in the inflated layout and later clears them. The
 * constructor looks up each id in source and assigns the result to target; the quoted field names
 * are used in the error ButterKnife raises if a required view is missing. unbind nulls every bound
 * field and the target reference.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.BannerContainer;

import butterknife.internal.Utils;

public class MessageDrawFragment_ViewBinding implements Unbinder {
    private MessageDrawFragment target;

    public MessageDrawFragment_ViewBinding(MessageDrawFragment target, View source) {
        this.target = target;

        target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", ListView.class);
        target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.message_ptr_layout, "field 'ptrLayout'", SwipeRefreshLayout.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", BannerContainer.class);
        target.noNotifications = Utils.findRequiredView(source, R.id.no_notifications, "field 'noNotifications'");
        target.pullCover = Utils.findRequiredViewAsType(source, R.id.pull_cover, "field 'pullCover'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MessageDrawFragment target = this.target;
        // Because target is nulled below, a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageList = null;
        target.ptrLayout = null;
        target.bannerContainer = null;
        target.noNotifications = null;
        target.pullCover = null;
    }
}
