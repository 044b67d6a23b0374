/*
 * Binds the fragment's two view fields by id when constructed, failing through Utils if either
 * view is missing or of the wrong type, and unbind clears them again. A second unbind call throws
 * IllegalStateException because the first has already nulled target.
 */
package com.prinenor.jetstar.mobile.app.fragment.profile;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.NotificationOptionsContainer;

import butterknife.internal.Utils;

public class NotificationOptionsFragment_ViewBinding implements Unbinder {
    private NotificationOptionsFragment target;

    public NotificationOptionsFragment_ViewBinding(NotificationOptionsFragment target, View view) {
        this.target = target;
        target.notificationOptionsContainer = Utils.findRequiredViewAsType(view, R.id.rl_notification_options_container, "field 'notificationOptionsContainer'", NotificationOptionsContainer.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.sl_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NotificationOptionsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the fields is what lets a repeated unbind be detected.
        this.target = null;
        target.notificationOptionsContainer = null;
        target.swipeRefreshLayout = null;
    }
}
