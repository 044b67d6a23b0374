/*
 * Attaches a ChangeBookingFragment to its inflated layout. The constructor assigns the row, the
 * caption, the panel and the item container, each looked up as required, so a missing id or a
 * wrong view type fails at binding time. It also installs the row's click handler. unbind nulls
 * those fields and removes the handler, and it may run only once.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the change-booking views and sends change-flight row clicks to onClick through
 * DebouncingOnClickListener.
 */
public class ChangeBookingFragment_ViewBinding implements Unbinder {
    private ChangeBookingFragment target;
    private View changeFlightView;

    public ChangeBookingFragment_ViewBinding(final ChangeBookingFragment target, View source) {
        this.target = target;

        // The row is stored both on the fragment and in changeFlightView, so unbind can clear its
        // listener after the fragment's field is nulled.
        View view = Utils.findRequiredView(source, R.id.change_flight, "field 'changeFlight' and method 'onClick'");
        target.changeFlight = view;
        changeFlightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        target.journeyHeader = Utils.findRequiredViewAsType(source, R.id.routeCaption, "field 'journeyHeader'", TextView.class);
        // upsellPanel is a plain View field, so it is fetched without a type check.
        target.upsellPanel = Utils.findRequiredView(source, R.id.upsell_panel, "field 'upsellPanel'");
        target.upsellItems = Utils.findRequiredViewAsType(source, R.id.upsell_items, "field 'upsellItems'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        ChangeBookingFragment target = this.target;
        // target doubles as the bound flag; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.changeFlight = null;
        target.journeyHeader = null;
        target.upsellPanel = null;
        target.upsellItems = null;

        changeFlightView.setOnClickListener(null);
        changeFlightView = null;
    }
}
