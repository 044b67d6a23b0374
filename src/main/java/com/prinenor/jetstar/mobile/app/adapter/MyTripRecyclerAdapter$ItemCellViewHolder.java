/*
 * Holds the views of one trip cell: image, background, divider, separator, and the trip name,
 * dates, reservation and status texts. The constructor keeps the owning adapter, the root view and
 * its context. MyTripRecyclerAdapter's onBindViewHolder reads these fields directly to fill the
 * cell and attach the click handler. ButterKnife binding needs every listed id to be present in
 * the cell layout.
 */
package com.prinenor.jetstar.mobile.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.prinenor.jetstar.mobile.app.R;
import butterknife.ButterKnife;

import unnamed.MyTripRecyclerViewHolder;

public class MyTripRecyclerAdapter$ItemCellViewHolder extends MyTripRecyclerViewHolder {
    @BindView(R.id.iv_divider)
    View ivDivider;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.tv_reservation)
    TextView tvReservation;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_separator)
    ImageView ivSeparator;
    @BindView(R.id.tv_trip_date)
    TextView tvTripDates;
    @BindView(R.id.tv_tripname)
    TextView tvTripname;
    final MyTripRecyclerAdapter adapter2;
    final View rootView;
    final Context context;

    public MyTripRecyclerAdapter$ItemCellViewHolder(MyTripRecyclerAdapter adapter, View v) {
        super(adapter, v);
        this.adapter2 = adapter;
        this.rootView = v;
        context = v.getContext();
        ButterKnife.bind(this, v);
    }
}
