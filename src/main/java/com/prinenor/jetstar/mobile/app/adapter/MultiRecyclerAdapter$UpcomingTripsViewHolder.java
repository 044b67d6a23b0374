/*
 * Wraps the nested list of upcoming trips and has the same structure as the recently added holder.
 * The constructor captures the view's context and binds the list view, and bindTrips sets a
 * one-span vertical grid manager and then the trip adapter.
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

public class MultiRecyclerAdapter$UpcomingTripsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.mytrips_recycler_view)
    RecyclerView myTripsView;
    final MultiRecyclerAdapter adapter;
    private final Context context;

    public MultiRecyclerAdapter$UpcomingTripsViewHolder(MultiRecyclerAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        context = v.getContext();
        ButterKnife.bind(this, v);
    }

    /**
     * A new layout manager is created on each call and replaces any previous one.
     */
    public final void bindTrips(MyTripRecyclerAdapter adapter) {
        myTripsView.setLayoutManager(new FullyGridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
        myTripsView.setAdapter(adapter);
    }
}
