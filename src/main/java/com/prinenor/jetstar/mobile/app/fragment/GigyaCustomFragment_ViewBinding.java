/*
 * Binds GigyaCustomFragment's frame layout and web view from a source view, failing at binding
 * time if either id is missing or has the wrong type. unbind nulls both fields and throws if
 * called a second time. No listeners are installed, so there is nothing else to undo.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;

import butterknife.internal.Utils;

public class GigyaCustomFragment_ViewBinding implements Unbinder {
    private GigyaCustomFragment target;

    public GigyaCustomFragment_ViewBinding(GigyaCustomFragment target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredViewAsType(source, R.id.myCustomLayout, "field 'layout'", FrameLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        GigyaCustomFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.webView = null;
    }
}
