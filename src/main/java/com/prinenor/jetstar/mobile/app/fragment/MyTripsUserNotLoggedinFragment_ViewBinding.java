/*
 * Connects a MyTripsUserNotLoggedinFragment to its layout. The constructor finds each required
 * view by id and stores six of them in the fragment's fields. It also attaches click listeners
 * that call onFindBookingButtonClicked and onLoginButtonClicked. The two clicked views are kept so
 * that unbind can detach their listeners as well as null the fields.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrButton;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyTripsUserNotLoggedinFragment_ViewBinding implements Unbinder {
  private MyTripsUserNotLoggedinFragment target;

  private View findBookingButtonView;

  /**
   * The fragment has no field for the login button, so this reference is kept only to remove its
   * click listener in unbind.
   */
  private View logInButtonView;

  public MyTripsUserNotLoggedinFragment_ViewBinding(final MyTripsUserNotLoggedinFragment target,
      View source) {
    this.target = target;

    View view;
    target.bookingReferenceEdit = Utils.findRequiredViewAsType(source, R.id.booking_reference_edit, "field 'bookingReferenceEdit'", EditText.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'emailEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.find_booking_button, "field 'findBookingButton' and method 'onFindBookingButtonClicked'");
    target.findBookingButton = Utils.castView(view, R.id.find_booking_button, "field 'findBookingButton'", JsrButton.class);
    findBookingButtonView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread has moved
    // past the first one, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFindBookingButtonClicked();
      }
    });
    target.bookingReferenceErrorMessage = Utils.findRequiredViewAsType(source, R.id.booking_reference_error_message, "field 'bookingReferenceErrorMessage'", JsrTextView.class);
    target.emailErrorMessage = Utils.findRequiredViewAsType(source, R.id.email_error_message, "field 'emailErrorMessage'", JsrTextView.class);
    target.couldNotRetrieveBookingErrorMessage = Utils.findRequiredViewAsType(source, R.id.find_booking_error_message, "field 'couldNotRetrieveBookingErrorMessage'", JsrTextView.class);
    view = Utils.findRequiredView(source, R.id.log_in_button, "method 'onLoginButtonClicked'");
    logInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyTripsUserNotLoggedinFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookingReferenceEdit = null;
    target.emailEdit = null;
    target.findBookingButton = null;
    target.bookingReferenceErrorMessage = null;
    target.emailErrorMessage = null;
    target.couldNotRetrieveBookingErrorMessage = null;

    // Detaching the listeners stops these views from calling into the fragment after unbinding.
    findBookingButtonView.setOnClickListener(null);
    findBookingButtonView = null;
    logInButtonView.setOnClickListener(null);
    logInButtonView = null;
  }
}
