/*
 * Adapter for one section's list of trip cells. It keeps a mutable list of MyTripCellData filled
 * through addTrip, addTrips and clearTrips, plus a LabelValue that MultiRecyclerAdapter reads to
 * build the section header. onBindViewHolder loads the cell image, fills the texts, picks a plain
 * or a status layout, and wires the click to listener. The list mutators do not notify the
 * RecyclerView, so callers refresh it after changing trips.
 */
package com.prinenor.jetstar.mobile.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.MyTripCellData;
import com.prinenor.jetstar.mobile.app.imageloader.GlideImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.LabelValue;
import unnamed.OnTripClickListener;

public final class MyTripRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Read when a cell is bound, so a listener set later applies only to cells bound after that.
     */
    public OnTripClickListener<MyTripCellData> listener;
    private List<MyTripCellData> trips = new ArrayList<>();
    LabelValue tripConfig;

    public MyTripRecyclerAdapter(LabelValue tripConfig) {
        this.tripConfig = tripConfig;
    }

    @Override
    public final int getItemCount() {
        return trips.size();
    }

    public final boolean addTrip(MyTripCellData trip) {
        return trips.add(trip);
    }

    public final boolean addTrips(Collection<? extends MyTripCellData> trip) {
        return trips.addAll(trip);
    }

    public final void clearTrips() {
        trips.clear();
    }

    /**
     * Matches by reservation number, not object identity: a new object with the same number counts
     * as already present. Each booking and its number must be non-null.
     */
    public final boolean containsTrip(MyTripCellData trip) {
        for (MyTripCellData t: trips) {
            if (trip.getBooking().getReservationNumber().equals(t.getBooking().getReservationNumber())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inflated with no parent, so root layout params from the XML are not applied.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_my_trip, null);
        return new MyTripRecyclerAdapter$ItemCellViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyTripRecyclerAdapter$ItemCellViewHolder cellHolder = (MyTripRecyclerAdapter$ItemCellViewHolder) holder;
        final MyTripCellData data = (MyTripCellData) trips.get(position);
        // isLast hides the divider on the final cell, e.g. with 3 trips only position 2 loses it.
        boolean isLast = false;
        if(position==getItemCount()-1)
            isLast=true;
        // An image id of 0 or the default airport drawable means no specific local image, so the
        // URL is loaded instead; either way the default drawable shows while loading.
        if(data.getImgId()==0 || data.getImgId()==R.drawable.airport_default){
            GlideImageLoader.with(cellHolder.context).load(data.getImgUrl()).placeholder(R.drawable.airport_default).into(cellHolder.ivImage);
        } else {
            GlideImageLoader.with(cellHolder.context).load(Integer.valueOf(data.getImgId())).placeholder(R.drawable.airport_default).into(cellHolder.ivImage);
        }

        cellHolder.tvTripname.setText(data.getTripName());
        cellHolder.tvTripDates.setText(data.getTripDate());
        cellHolder.tvReservation.setText(data.getReservation(), TextView.BufferType.SPANNABLE);
        cellHolder.ivDivider.setVisibility(isLast ? View.GONE : View.VISIBLE);
            final DisplayMetrics displayMetrics = cellHolder.rootView.getContext()
                    .getResources().getDisplayMetrics();
            // Past trips and trips with no status text get the compact form: the image aligns to
            // the reservation line, status and separator are hidden, and bottom padding is 16dp,
            // e.g. 32px at density 2.0.
            if(data.isPastTrip() || data.getStatus()==null || data.getStatus().isEmpty()) {
                ((RelativeLayout.LayoutParams) cellHolder.ivImage.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM,cellHolder.tvReservation.getId());
                cellHolder.ivSeparator.setVisibility(View.GONE);
                cellHolder.tvStatus.setVisibility(View.GONE);
                cellHolder.ivBackground.setImageResource(R.drawable.trip_cell_background);
                cellHolder.tvReservation.setPadding(0,0,0,(int) (displayMetrics.density * 16));

            }
            else {
                ((RelativeLayout.LayoutParams) cellHolder.ivImage.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM,cellHolder.tvStatus.getId());
                // Otherwise the image aligns to the status line and the reservation padding
                // shrinks to 6dp.
                cellHolder.ivSeparator.setVisibility(View.VISIBLE);
                cellHolder.tvStatus.setText(data.getStatus());
                // A null payment status counts as paid; only a non-null value other than
                // FULLY_PAID gives the delayed colour.
                boolean blnPaid = true;
                if (data.getPaymentStatus() != null && !data.getPaymentStatus().equals("FULLY_PAID")) {
                    blnPaid = false;
                }
                if (!blnPaid)
                    cellHolder.tvStatus.setTextColor(cellHolder.context.getResources().getColor(R.color.flight_status_delayed));
                else
                    cellHolder.tvStatus.setTextColor(cellHolder.context.getResources().getColor(R.color.flight_status_default));
                cellHolder.tvStatus.setVisibility(View.VISIBLE);
                cellHolder.ivBackground.setImageResource(R.drawable.trip_cell_background_status);
                cellHolder.tvReservation.setPadding(0,0,0,(int) (displayMetrics.density * 6));
            }
            // Captured at bind time, so a click reports this cell's data to the listener set then.
            final OnTripClickListener<MyTripCellData> listener = this.listener;
            cellHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onTripClick(data);
                    }
                }
            });
    }

    /**
     * Always 1, so every cell shares one view type and pool of recycled holders.
     */
    @Override
    public final int getItemViewType(int type) {
        return 1;
    }
}
