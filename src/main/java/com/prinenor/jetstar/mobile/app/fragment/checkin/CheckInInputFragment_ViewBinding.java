/*
 * Binds CheckInInputFragment's view fields and its stepsViews list from the inflated layout, and
 * wires two click listeners: what-is-next and check-in. The constructor throws on the first
 * missing or wrongly typed view. unbind nulls the fragment's fields, detaches both listeners, and
 * may run only once per binding.
 */
package com.prinenor.jetstar.mobile.app.fragment.checkin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import butterknife.internal.Utils;

public class CheckInInputFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as cleared.
   */
  private CheckInInputFragment target;

  private View whatIsNextView;

  private View checkInButton;

  /**
   * source must contain every id below. Fields assigned before a failed lookup remain set.
   */
  public CheckInInputFragment_ViewBinding(CheckInInputFragment target, View source) {
    this.target = target;

    View whatIs;
    whatIs = Utils.findRequiredView(source, R.id.what_is_next_text, "field 'whatIsNextText' and method 'onWhatIsNextClick'");
    // The view is found once and cast separately, so the same instance serves as both the TextView
    // field and the click target.
    target.whatIsNextText = Utils.castView(whatIs, R.id.what_is_next_text, "field 'whatIsNextText'", TextView.class);
    whatIsNextView = whatIs;
    whatIs.setOnClickListener(new CheckInInputFragment_ViewBinding$1(this, target));
    // The four step views are looked up again for stepsViews, so the fields and the list refer to
    // the same views.
    target.stepOne = Utils.findRequiredView(source, R.id.step_one, "field 'stepOne'");
    target.stepTwo = Utils.findRequiredView(source, R.id.step_two, "field 'stepTwo'");
    target.stepThree = Utils.findRequiredView(source, R.id.step_three, "field 'stepThree'");
    target.stepFour = Utils.findRequiredView(source, R.id.step_four, "field 'stepFour'");
    target.bookingReferenceEditText = Utils.findRequiredViewAsType(source, R.id.booking_reference_edit, "field 'bookingReferenceEditText'", EditText.class);
    target.bookingReferenceErrorMessage = Utils.findRequiredViewAsType(source, R.id.booking_reference_error_message, "field 'bookingReferenceErrorMessage'", JsrTextView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'emailEditText'", EditText.class);
    target.emailErrorMessage = Utils.findRequiredViewAsType(source, R.id.email_error_message, "field 'emailErrorMessage'", JsrTextView.class);
    target.couldNotRetrieveBookingErrorMessage = Utils.findRequiredViewAsType(source, R.id.could_not_retrieve_booking_error_message, "field 'couldNotRetrieveBookingErrorMessage'", JsrTextView.class);
    View checkIn;
    // The check-in button has no fragment field, so checkInButton is the only reference unbind can
    // use.
    checkIn = Utils.findRequiredView(source, R.id.check_in_button, "method 'onCheckInClick'");
    checkInButton = checkIn;
    checkIn.setOnClickListener(new CheckInInputFragment_ViewBinding$2(this, target));
    // The list order is container then steps one to four, matching the order in the fragment's
    // @BindViews.
    target.stepsViews = Utils.listOf(new View[] {
      Utils.findRequiredView(source, R.id.step_container, "field 'stepsViews'"), Utils.findRequiredView(source, R.id.step_one, "field 'stepsViews'"), Utils.findRequiredView(source, R.id.step_two, "field 'stepsViews'"), Utils.findRequiredView(source, R.id.step_three, "field 'stepsViews'"), Utils.findRequiredView(source, R.id.step_four, "field 'stepsViews'")
    });
  }

  @Override
  public void unbind() {
    CheckInInputFragment target = this.target;
    // A repeated unbind throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whatIsNextText = null;
    target.stepOne = null;
    target.stepTwo = null;
    target.stepThree = null;
    target.stepFour = null;
    target.bookingReferenceEditText = null;
    target.bookingReferenceErrorMessage = null;
    target.emailEditText = null;
    target.emailErrorMessage = null;
    target.couldNotRetrieveBookingErrorMessage = null;
    target.stepsViews = null;

    // Detaching the listeners stops the views from holding the fragment or forwarding clicks to
    // it.
    whatIsNextView.setOnClickListener(null);
    whatIsNextView = null;
    checkInButton.setOnClickListener(null);
    checkInButton = null;
  }
}
