/*
 * Fills the holder's trip-name and trip-dates TextView fields from the row view by id, and clears
 * them again on unbind. The quoted field description is handed to ButterKnife's required-view
 * lookup for use in its error message when a view is missing or has the wrong type.
 */
package com.prinenor.jetstar.mobile.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;

import butterknife.internal.Utils;

public class MyUnlinkedTripRecyclerAdapter$ItemCellViewHolder_ViewBinding implements Unbinder {
  private MyUnlinkedTripRecyclerAdapter$ItemCellViewHolder target;

  public MyUnlinkedTripRecyclerAdapter$ItemCellViewHolder_ViewBinding(MyUnlinkedTripRecyclerAdapter$ItemCellViewHolder target,
      View source) {
    this.target = target;

    target.tvTripname = Utils.findRequiredViewAsType(source, R.id.tv_trip_name, "field 'tvTripname'", TextView.class);
    target.tvTripDates = Utils.findRequiredViewAsType(source, R.id.tv_trip_dates, "field 'tvTripDates'", TextView.class);
  }

  @Override
  public void unbind() {
    MyUnlinkedTripRecyclerAdapter$ItemCellViewHolder target = this.target;
    // The first call drops the target reference, so a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTripname = null;
    target.tvTripDates = null;
  }
}
