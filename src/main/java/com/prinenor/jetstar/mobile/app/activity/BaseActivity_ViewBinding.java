/*
 * Links BaseActivity's view fields to the views of its layout. The constructor looks up four ids
 * under a source view and stores them in the activity, and unbind sets them back to null. The
 * one-argument form searches from the window's decor view, so the layout must already be set.
 * findRequiredViewAsType throws when an id is missing or has the wrong type.
 */
package com.prinenor.jetstar.mobile.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenor.jetstar.mobile.app.R;

/**
 * Binds the content container, the toolbar and its header views of base_activity.
 */
public class BaseActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; null after unbind, which is how a repeat unbind is detected.
     */
    private BaseActivity target;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        target.contentFrame = Utils.findRequiredViewAsType(source, R.id.container, "field 'contentFrame'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerLogo = Utils.findRequiredViewAsType(source, R.id.header_logo, "field 'headerLogo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        // A binding can be cleared only once; a second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's fields hold no views, so no view can be reached through them
        // once unbound.
        target.contentFrame = null;
        target.toolbar = null;
        target.headerTitle = null;
        target.headerLogo = null;
    }
}
