/*
 * Holds the two text views of one unlinked-trip row, bound by ButterKnife from the inflated cell.
 * It also keeps a back-reference to its adapter and a long-date formatter built from the view's
 * context, and the adapter reads these fields when it binds a row.
 */
package com.prinenor.jetstar.mobile.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenor.jetstar.mobile.app.R;

import unnamed.DateFormats;
import unnamed.UtcDateFormat;

public class MyUnlinkedTripRecyclerAdapter$ItemCellViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.tv_trip_dates)
  TextView tvTripDates;

  @BindView(R.id.tv_trip_name)
  TextView tvTripname;

  final MyUnlinkedTripRecyclerAdapter adapter;

  final View itemView;

  final UtcDateFormat dateFormat;

  private final Context context;

  public MyUnlinkedTripRecyclerAdapter$ItemCellViewHolder(MyUnlinkedTripRecyclerAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    this.itemView = itemView;
    this.context = itemView.getContext();
    // The formatter is made once per holder, so binding a recycled row reuses it.
    this.dateFormat = DateFormats.getLongDateFormat(this.context);
    // Binding runs last, after every plain field is set; the annotated views are null until this
    // call returns.
    ButterKnife.bind(this, itemView);
  }
}
