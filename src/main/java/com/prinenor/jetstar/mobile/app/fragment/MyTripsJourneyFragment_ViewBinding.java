/*
 * Binds MyTripsJourneyFragment's annotated fields to views of the inflated layout, and routes
 * debounced clicks on the change-booking and full-info views to its handlers. Each lookup throws
 * when its id is absent, naming the field or method. unbind nulls all nine fields, detaches both
 * listeners and throws if called a second time.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.BannerContainer;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyTripsJourneyFragment_ViewBinding implements Unbinder {
  private MyTripsJourneyFragment target;

  private View changeBookingButtonView;

  private View fullInfoView;

  public MyTripsJourneyFragment_ViewBinding(final MyTripsJourneyFragment target, View source) {
    this.target = target;

    View view;
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", SwipeRefreshLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", BannerContainer.class);
    view = Utils.findRequiredView(source, R.id.change_booking_button, "field 'changeBookingButton' and method 'onChangeBookingButtonClicked'");
    target.changeBookingButton = view;
    changeBookingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onChangeBookingButtonClicked();
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ViewGroup.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.tripName = Utils.findRequiredViewAsType(source, R.id.trip_name, "field 'tripName'", TextView.class);
    target.upsellPanel = Utils.findRequiredView(source, R.id.upsellPanel, "field 'upsellPanel'");
    target.upsellItems = Utils.findRequiredViewAsType(source, R.id.upsellItems, "field 'upsellItems'", ViewGroup.class);
    target.vgJourney = Utils.findRequiredViewAsType(source, R.id.vgJourney, "field 'vgJourney'", ViewGroup.class);
    // This view is bound only for its click method, so the fragment gets no field for it and
    // unbind only detaches the listener.
    view = Utils.findRequiredView(source, R.id.full_info_button, "method 'onFullInfoClicked'");
    fullInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        // castParam hands the clicked view to the handler as a TextView so its label can change,
        // and fails with an error naming onFullInfoClicked if the view is of another type.
        target.onFullInfoClicked(Utils.castParam(v, "doClick", 0, "onFullInfoClicked", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    MyTripsJourneyFragment target = this.target;
    // target is nulled before the fields, so a repeated unbind fails here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrLayout = null;
    target.bannerContainer = null;
    target.changeBookingButton = null;
    target.layout = null;
    target.tvRefresh = null;
    target.tripName = null;
    target.upsellPanel = null;
    target.upsellItems = null;
    target.vgJourney = null;

    changeBookingButtonView.setOnClickListener(null);
    changeBookingButtonView = null;
    fullInfoView.setOnClickListener(null);
    fullInfoView = null;
  }
}
