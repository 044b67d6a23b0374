/*
 * Shows unlinked booking summaries in a RecyclerView, one cell per item. Each cell shows a trip
 * title taken from the destination and the flight date in long format. Callers fill the public
 * items list and set clickListener directly, and tapping a row passes that row's summary to the
 * listener.
 */
package com.prinenor.jetstar.mobile.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.UnlinkedBookingSummary;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookingHelper;
import unnamed.UnlinkedTripClickListener;

public final class MyUnlinkedTripRecyclerAdapter extends RecyclerView.Adapter<MyUnlinkedTripRecyclerAdapter$ItemCellViewHolder> {
  public List<UnlinkedBookingSummary> items = new ArrayList<>();
  public UnlinkedTripClickListener<UnlinkedBookingSummary> clickListener;

  @Override public MyUnlinkedTripRecyclerAdapter$ItemCellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The cell is inflated with a null parent, so the layout_ attributes on its root element are
    // not applied against the RecyclerView.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_my_unlinked_trip, null);
    return new MyUnlinkedTripRecyclerAdapter$ItemCellViewHolder(this, view);
  }

  @Override public void onBindViewHolder(MyUnlinkedTripRecyclerAdapter$ItemCellViewHolder holder, int position) {
    // position must be below items.size(); changing the public list without notifying the adapter
    // can make this throw.
    final UnlinkedBookingSummary summary = items.get(position);
    holder.tvTripname.setText(BookingHelper.getTripTitleForDestination(summary.getDestination()));
    holder.tvTripDates.setText(holder.dateFormat.format(summary.getFlightDate()));

    // The listener is captured at bind time.
    final UnlinkedTripClickListener<UnlinkedBookingSummary> listener = clickListener;
    // A new click listener is set on every bind and replaces the one from the cell's previous
    // item, so a recycled cell reports the summary it shows now.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (listener != null) {
          listener.onUnlinkedTripClick(summary);
        }
      }
    });
  }

  /**
   * The count follows the public list directly; an empty list shows no rows.
   */
  @Override public int getItemCount() {
    return items.size();
  }
}
