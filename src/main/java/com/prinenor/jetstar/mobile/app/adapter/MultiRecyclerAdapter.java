/*
 * Outer adapter for the trips screen, laying out two sections that each have their own
 * MyTripRecyclerAdapter: list index 0 feeds the recently added section and index 1 the upcoming
 * one. Plain mode shows two rows, recently added then upcoming. Multi mode shows four rows, with
 * each section preceded by a header built from that section adapter's tripConfig. getItemViewType
 * picks the holder class and onBindViewHolder casts by position, so their switches must stay in
 * step.
 */
package com.prinenor.jetstar.mobile.app.adapter;

import com.prinenor.jetstar.mobile.app.R;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.LabelValue;

public final class MultiRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The three codes only need to differ from each other; onCreateViewHolder and the span lookup
     * switch on them.
     */
    private static final int TYPE_RECENTLY_ADDED = 65281;
    private static final int TYPE_UPCOMING = 65282;
    private static final int TYPE_HEADER = 65283;

    /**
     * Writing this field directly does not notify the RecyclerView; setMultiMode does.
     */
    public boolean multiMode = false;
    /**
     * Held by reference; indices 0 and 1 must exist before any bind in either mode.
     */
    private List<MyTripRecyclerAdapter> trips = new ArrayList<>();

    public MultiRecyclerAdapter(List<MyTripRecyclerAdapter> trips) {
        this.trips = trips;
    }

    /**
     * Both list types inflate the same layout and differ only in the holder class; the parent
     * supplies layout params but the view is not attached to it.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_trips_header, parent, false);
                return new MultiRecyclerAdapter$HeaderItemViewHolder(this, view);
            case TYPE_RECENTLY_ADDED:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_trips_list, parent, false);
                return new MultiRecyclerAdapter$RecentlyAddedTripsViewHolder(this, view);
            case TYPE_UPCOMING:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_trips_list, parent, false);
                return new MultiRecyclerAdapter$UpcomingTripsViewHolder(this, view);
            default:
                return null;
        }
    }

    /**
     * In multi mode the position decides the cast, e.g. position 2 is the header for trips.get(1).
     * In plain mode the holder's class decides, so position 0 binds trips.get(0) and position 1
     * binds trips.get(1).
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (multiMode) {
            switch (position) {
                case 0:
                    bindHeader((MultiRecyclerAdapter$HeaderItemViewHolder) holder, trips.get(0).tripConfig);
                    break;
                case 1:
                    ((MultiRecyclerAdapter$RecentlyAddedTripsViewHolder) holder).bindTrips(trips.get(0));
                    break;
                case 2:
                    bindHeader((MultiRecyclerAdapter$HeaderItemViewHolder) holder, trips.get(1).tripConfig);
                    break;
                case 3:
                    ((MultiRecyclerAdapter$UpcomingTripsViewHolder) holder).bindTrips(trips.get(1));
                    break;
            }
        } else {
            if (holder instanceof MultiRecyclerAdapter$RecentlyAddedTripsViewHolder) {
                ((MultiRecyclerAdapter$RecentlyAddedTripsViewHolder) holder).bindTrips(trips.get(0));
            } else if (holder instanceof MultiRecyclerAdapter$UpcomingTripsViewHolder) {
                ((MultiRecyclerAdapter$UpcomingTripsViewHolder) holder).bindTrips(trips.get(1));
            }
        }
    }

    /**
     * Maps the section's label, value and selected flag onto the header title, info text and
     * container visibility.
     */
    private static void bindHeader(MultiRecyclerAdapter$HeaderItemViewHolder holder, LabelValue labelValue) {
        holder.setHeader(labelValue.label, labelValue.value, labelValue.selected);
    }

    /**
     * Four rows in multi mode (header, list, header, list), two otherwise.
     */
    @Override
    public final int getItemCount() {
        return multiMode ? 4 : 2;
    }

    @Override
    public final int getItemViewType(int position) {
        if (multiMode) {
            switch (position) {
                case 0:
                    return TYPE_HEADER;
                case 1:
                    return TYPE_RECENTLY_ADDED;
                case 2:
                    return TYPE_HEADER;
                case 3:
                    return TYPE_UPCOMING;
                default:
                    return -1;
            }
        } else {
            return position == 0 ? TYPE_RECENTLY_ADDED : TYPE_UPCOMING;
        }
    }

    /**
     * Acts only when a GridLayoutManager is already set at attach time; with a span count of 3,
     * for example, list rows take 3 spans and header rows 1.
     */
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) layoutManager;
            // Trip lists take the full row width, everything else a single span.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (getItemViewType(position)) {
                        case TYPE_RECENTLY_ADDED:
                        case TYPE_UPCOMING:
                            return manager.getSpanCount();
                        default:
                            return 1;
                    }
                }
            });
        }
    }

    /**
     * The whole list is refreshed because the row count switches between 2 and 4.
     */
    public final void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
        notifyDataSetChanged();
    }
}
