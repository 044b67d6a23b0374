package com.prinenor.jetstar.mobile.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.BaseItemViewHolder;

/**
 * Views of one trip cell. rootView is the inflated cell; it carries the click handler and supplies
 * the display metrics.
 */
public class MyTripRecyclerAdapter$ItemCellViewHolder extends BaseItemViewHolder {
    @BindView
    View ivDivider;
    @BindView
    ImageView ivImage;
    @BindView
    ImageView ivBackground;
    @BindView
    TextView tvReservation;
    @BindView
    TextView tvStatus;
    @BindView
    ImageView ivSeparator;
    @BindView
    TextView tvTripDates;
    @BindView
    TextView tvTripname;
    final MyTripRecyclerAdapter adapter2;
    final View rootView;
    final Context context;

    /**
     * The adapter goes to the base holder and is also kept as adapter2.
     */
    public MyTripRecyclerAdapter$ItemCellViewHolder(MyTripRecyclerAdapter adapter, View v) {
        super(adapter, v);
        this.adapter2 = adapter;
        this.rootView = v;
        context = v.getContext();
        ButterKnife.bind(this, v);
    }
}
