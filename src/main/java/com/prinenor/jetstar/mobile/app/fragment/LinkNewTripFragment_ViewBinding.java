/*
 * Binds LinkNewTripFragment's fields to views found by id in the inflated layout and connects the
 * two buttons to onAddTripClicked and popUpProfileScreen through debouncing listeners. The
 * constructor fills the fields and throws if a required view is missing or has the wrong type, and
 * unbind undoes this once.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.BannerContainer;
import com.prinenor.jetstar.mobile.app.view.JsrButton;
import com.prinenor.jetstar.mobile.app.view.JsrEditText;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LinkNewTripFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private LinkNewTripFragment target;

  /**
   * Both button views are kept so unbind can detach their click listeners.
   */
  private View addTripView;
  private View popUpView;

  public LinkNewTripFragment_ViewBinding(final LinkNewTripFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing from the layout.
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.fragment_login_telstra_mobile_errorMsg, "field 'errorMsg'", JsrTextView.class);
    target.bookingReference = Utils.findRequiredViewAsType(source, R.id.editText_booking_number, "field 'bookingReference'", JsrEditText.class);
    target.extendedView = Utils.findRequiredView(source, R.id.id_hidden_view, "field 'extendedView'");
    target.textViewPassengerName = Utils.findRequiredViewAsType(source, R.id.textView_passenger_name, "field 'textViewPassengerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_trip, "field 'addTrip' and method 'onAddTripClicked'");
    target.addTrip = Utils.castView(view, R.id.btn_add_trip, "field 'addTrip'", JsrButton.class);
    addTripView = view;
    // Debouncing ignores a second click in quick succession, so one tap starts one link request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTripClicked();
      }
    });
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", BannerContainer.class);
    view = Utils.findRequiredView(source, R.id.btn_add_trip_lnk, "method 'popUpProfileScreen'");
    popUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.popUpProfileScreen();
      }
    });
  }

  @Override
  public void unbind() {
    LinkNewTripFragment target = this.target;
    // A second unbind call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorMsg = null;
    target.bookingReference = null;
    target.extendedView = null;
    target.textViewPassengerName = null;
    target.addTrip = null;
    target.bannerContainer = null;

    // Listeners are removed so the views stop referring to the fragment.
    addTripView.setOnClickListener(null);
    addTripView = null;
    popUpView.setOnClickListener(null);
    popUpView = null;
  }
}
