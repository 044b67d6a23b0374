/*
 * Looks up the header holder's three views by id and clears them again on unbind. Each lookup
 * fails at construction if its id is missing or the view has the wrong type, and unbind succeeds
 * only once per binding.
 */
package com.prinenor.jetstar.mobile.app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import butterknife.internal.Utils;

public class MultiRecyclerAdapter$HeaderItemViewHolder_ViewBinding implements Unbinder {
    private MultiRecyclerAdapter$HeaderItemViewHolder target;

    public MultiRecyclerAdapter$HeaderItemViewHolder_ViewBinding(MultiRecyclerAdapter$HeaderItemViewHolder target, View view) {
        this.target = target;
        target.header = Utils.findRequiredViewAsType(view, R.id.header, "field 'header'", JsrTextView.class);
        target.headerInfo = Utils.findRequiredViewAsType(view, R.id.header_info, "field 'headerInfo'", JsrTextView.class);
        target.headerContainer = Utils.findRequiredViewAsType(view, R.id.header_container, "field 'headerContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MultiRecyclerAdapter$HeaderItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call reach the exception above instead of
        // clearing the fields twice.
        this.target = null;
        target.header = null;
        target.headerInfo = null;
        target.headerContainer = null;
    }
}
