/*
 * Resolves each of the eight views of a trip cell into its holder field and clears them all on
 * unbind. Every lookup throws at construction when its id is absent, and unbind can succeed only
 * once per binding.
 */
package com.prinenor.jetstar.mobile.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;

import butterknife.internal.Utils;

public class MyTripRecyclerAdapter$ItemCellViewHolder_ViewBinding implements Unbinder {
    private MyTripRecyclerAdapter$ItemCellViewHolder target;

    public MyTripRecyclerAdapter$ItemCellViewHolder_ViewBinding(MyTripRecyclerAdapter$ItemCellViewHolder target, View view) {
        this.target = target;
        target.ivImage = Utils.findRequiredViewAsType(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvTripname = Utils.findRequiredViewAsType(view, R.id.tv_tripname, "field 'tvTripname'", TextView.class);
        target.tvTripDates = Utils.findRequiredViewAsType(view, R.id.tv_trip_date, "field 'tvTripDates'", TextView.class);
        target.tvReservation = Utils.findRequiredViewAsType(view, R.id.tv_reservation, "field 'tvReservation'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.ivSeparator = Utils.findRequiredViewAsType(view, R.id.iv_separator, "field 'ivSeparator'", ImageView.class);
        target.ivBackground = Utils.findRequiredViewAsType(view, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        // The divider is looked up without a type check, since its field is a plain View; the
        // other seven are checked against ImageView or TextView.
        target.ivDivider = Utils.findRequiredView(view, R.id.iv_divider, "field 'ivDivider'");

    }

    @Override
    public void unbind() {
        MyTripRecyclerAdapter$ItemCellViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw. The fields are then cleared so the
        // holder no longer references the released views.
        this.target = null;
        target.ivImage = null;
        target.tvTripname = null;
        target.tvTripDates = null;
        target.tvReservation = null;
        target.tvStatus = null;
        target.ivSeparator = null;
        target.ivBackground = null;
        target.ivDivider = null;
    }
}
