/*
 * Binds DotRezHeader's five view fields by looking up each required id in the given view and
 * casting it to the field's type. A missing id or a wrong type fails at bind time. unbind nulls
 * the fields and the stored target, and throws if it is called a second time.
 */
package com.prinenor.jetstar.mobile.app.fragment.web.dotrez;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;

import butterknife.internal.Utils;

public class DotRezHeader_ViewBinding implements Unbinder {
    private DotRezHeader target;

    /**
     * Uses the header itself as the search root, which matches how initView inflates the layout
     * into this.
     */
    public DotRezHeader_ViewBinding(DotRezHeader dotRezHeader) {
        this(dotRezHeader, dotRezHeader);
    }

    public DotRezHeader_ViewBinding(DotRezHeader target, View view) {
        this.target = target;
        target.refreshingBar = Utils.findRequiredViewAsType(view, R.id.refreshing_bar, "field 'refreshingBar'", ProgressBar.class);
        target.refreshButton = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refreshButton'", ImageButton.class);
        target.closeButton = Utils.findRequiredViewAsType(view, R.id.close, "field 'closeButton'", ImageButton.class);
        target.backButton = Utils.findRequiredViewAsType(view, R.id.back, "field 'backButton'", ImageButton.class);
        target.dotrezLoadProgress = Utils.findRequiredViewAsType(view, R.id.dotrez_load_progress, "field 'dotrezLoadProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        DotRezHeader target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.refreshingBar = null;
        target.refreshButton = null;
        target.closeButton = null;
        target.backButton = null;
        target.dotrezLoadProgress = null;
    }
}
