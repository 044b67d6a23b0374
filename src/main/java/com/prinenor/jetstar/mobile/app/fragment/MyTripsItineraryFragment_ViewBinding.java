/*
 * Connects MyTripsItineraryFragment to its inflated layout. The constructor finds the resend
 * button, the banner and the resend container in the source view and stores them in the fragment's
 * fields. Debounced clicks on the first two go to resendItinerary and onBookingSummaryClick. The
 * two clicked views are also kept here, so unbind can detach their listeners after it has cleared
 * the fragment's fields.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyTripsItineraryFragment_ViewBinding implements Unbinder {
  private MyTripsItineraryFragment target;

  private View resendButtonView;

  private View bookingSummaryView;

  public MyTripsItineraryFragment_ViewBinding(final MyTripsItineraryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.resend_button, "field 'resendButton' and method 'resendItinerary'");
    target.resendButton = Utils.castView(view, R.id.resend_button, "field 'resendButton'", Button.class);
    resendButtonView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the main thread, so a quick double tap calls resendItinerary once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.resendItinerary();
      }
    });
    view = Utils.findRequiredView(source, R.id.big_banner, "field 'bookingSummary' and method 'onBookingSummaryClick'");
    target.bookingSummary = view;
    bookingSummaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onBookingSummaryClick();
      }
    });
    target.resendLayout = Utils.findRequiredView(source, R.id.resend_fl, "field 'resendLayout'");
  }

  @Override
  public void unbind() {
    MyTripsItineraryFragment target = this.target;
    // Because target is nulled first, a second unbind call throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resendButton = null;
    target.bookingSummary = null;
    target.resendLayout = null;

    resendButtonView.setOnClickListener(null);
    resendButtonView = null;
    bookingSummaryView.setOnClickListener(null);
    bookingSummaryView = null;
  }
}
