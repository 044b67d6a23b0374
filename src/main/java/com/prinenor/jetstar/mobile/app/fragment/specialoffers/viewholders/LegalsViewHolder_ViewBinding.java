/*
 * Finds the required legal_items view and assigns it to the holder's viewGroup field. unbind
 * clears that field and the stored target.
 */
package com.prinenor.jetstar.mobile.app.fragment.specialoffers.viewholders;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenor.jetstar.mobile.app.R;


public class LegalsViewHolder_ViewBinding implements Unbinder {
    private LegalsViewHolder target;

    public LegalsViewHolder_ViewBinding(LegalsViewHolder target, View view) {
        this.target = target;
        target.viewGroup = Utils.findRequiredViewAsType(view, R.id.legal_items, "field 'viewGroup'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        LegalsViewHolder target = this.target;
        // A second unbind fails with IllegalStateException, because the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewGroup = null;
    }
}
