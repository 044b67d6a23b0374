/*
 * Resolves the one nested list view of the recently added trips holder and clears it on unbind. A
 * missing or wrongly typed view fails at construction, and a second unbind throws
 * IllegalStateException.
 */
package com.prinenor.jetstar.mobile.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;

import butterknife.internal.Utils;

public class MultiRecyclerAdapter$RecentlyAddedTripsViewHolder_ViewBinding implements Unbinder {
    private MultiRecyclerAdapter$RecentlyAddedTripsViewHolder target;

    public MultiRecyclerAdapter$RecentlyAddedTripsViewHolder_ViewBinding(MultiRecyclerAdapter$RecentlyAddedTripsViewHolder target, View view) {
        this.target = target;
        target.myRecentlyAddedTripsView = Utils.findRequiredViewAsType(view, R.id.mytrips_recycler_view, "field 'myRecentlyAddedTripsView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MultiRecyclerAdapter$RecentlyAddedTripsViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target first is what makes a repeated unbind throw.
        this.target = null;
        target.myRecentlyAddedTripsView = null;
    }
}
