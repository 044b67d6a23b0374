/*
 * Binds and releases the upcoming trips holder's nested list view; the lookup fails immediately if
 * the id is missing or the view is not a RecyclerView.
 */
package com.prinenor.jetstar.mobile.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;

import butterknife.internal.Utils;

public class MultiRecyclerAdapter$UpcomingTripsViewHolder_ViewBinding implements Unbinder {
    private MultiRecyclerAdapter$UpcomingTripsViewHolder target;

    public MultiRecyclerAdapter$UpcomingTripsViewHolder_ViewBinding(MultiRecyclerAdapter$UpcomingTripsViewHolder target, View view) {
        this.target = target;
        target.myTripsView = Utils.findRequiredViewAsType(view, R.id.mytrips_recycler_view, "field 'myTripsView'", RecyclerView.class);
    }

    /**
     * target is nulled before the field, so only the first call succeeds and any later call
     * throws.
     */
    @Override
    public void unbind() {
        MultiRecyclerAdapter$UpcomingTripsViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.myTripsView = null;
    }
}
