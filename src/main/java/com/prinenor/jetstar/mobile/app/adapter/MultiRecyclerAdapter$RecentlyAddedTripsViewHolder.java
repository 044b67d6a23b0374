/*
 * Wraps a nested RecyclerView that shows the recently added trips; bindTrips gives it a one-column
 * vertical grid layout manager and the supplied trip adapter. The outer adapter calls bindTrips on
 * every bind, so each bind installs a fresh layout manager.
 */
package com.prinenor.jetstar.mobile.app.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import com.prinenor.jetstar.mobile.app.R;
import butterknife.ButterKnife;

import com.prinenor.jetstar.mobile.app.managers.FullyGridLayoutManager;

public class MultiRecyclerAdapter$RecentlyAddedTripsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.mytrips_recycler_view)
    RecyclerView myRecentlyAddedTripsView;
    final MultiRecyclerAdapter adapter;
    private final Context context;

    public MultiRecyclerAdapter$RecentlyAddedTripsViewHolder(MultiRecyclerAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        context = v.getContext();
        ButterKnife.bind(this, v);
    }

    /**
     * The parameter shadows the adapter field; only the argument is attached to the nested list.
     */
    public final void bindTrips(MyTripRecyclerAdapter adapter) {
        myRecentlyAddedTripsView.setLayoutManager(new FullyGridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
        myRecentlyAddedTripsView.setAdapter(adapter);
    }
}
