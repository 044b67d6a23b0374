package com.prinenor.jetstar.mobile.app.fragment.checkin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import butterknife.internal.Utils;

/**
 * Binds CheckInInputFragment's views and its two click handlers. unbind() may run only once.
 */
public class CheckInInputFragment_ViewBinding implements Unbinder {
  private CheckInInputFragment target;

  private View whatIsNextView;

  private View checkInButton;

  public CheckInInputFragment_ViewBinding(CheckInInputFragment target, View source) {
    this.target = target;

    View whatIs;
    whatIs = Utils.findRequiredView(source, 2131297106, "field 'whatIsNextText' and method 'onWhatIsNextClick'");
    // The view is looked up once, then cast, because the same view serves both the field and the
    // click handler.
    target.whatIsNextText = Utils.castView(whatIs, 2131297106, "field 'whatIsNextText'", TextView.class);
    whatIsNextView = whatIs;
    whatIs.setOnClickListener(new CheckInInputFragment_ViewBinding$1(this, target));
    target.stepOne = Utils.findRequiredView(source, 2131296971, "field 'stepOne'");
    target.stepTwo = Utils.findRequiredView(source, 2131296974, "field 'stepTwo'");
    target.stepThree = Utils.findRequiredView(source, 2131296973, "field 'stepThree'");
    target.stepFour = Utils.findRequiredView(source, 2131296969, "field 'stepFour'");
    target.bookingReferenceEditText = Utils.findRequiredViewAsType(source, 2131296346, "field 'bookingReferenceEditText'", EditText.class);
    target.bookingReferenceErrorMessage = Utils.findRequiredViewAsType(source, 2131296347, "field 'bookingReferenceErrorMessage'", JsrTextView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, 2131296520, "field 'emailEditText'", EditText.class);
    target.emailErrorMessage = Utils.findRequiredViewAsType(source, 2131296521, "field 'emailErrorMessage'", JsrTextView.class);
    target.couldNotRetrieveBookingErrorMessage = Utils.findRequiredViewAsType(source, 2131296446, "field 'couldNotRetrieveBookingErrorMessage'", JsrTextView.class);
    View checkIn;
    checkIn = Utils.findRequiredView(source, 2131296402, "method 'onCheckInClick'");
    checkInButton = checkIn;
    checkIn.setOnClickListener(new CheckInInputFragment_ViewBinding$2(this, target));
    // Holds five views. Four share their IDs with stepOne to stepFour, so toggling the list shows
    // or hides those views plus one more.
    target.stepsViews = Utils.listOf(new View[] {
      Utils.findRequiredView(source, 2131296968, "field 'stepsViews'"), Utils.findRequiredView(source, 2131296971, "field 'stepsViews'"), Utils.findRequiredView(source, 2131296974, "field 'stepsViews'"), Utils.findRequiredView(source, 2131296973, "field 'stepsViews'"), Utils.findRequiredView(source, 2131296969, "field 'stepsViews'")
    });
  }

  @Override
  public void unbind() {
    CheckInInputFragment target = this.target;
    // Calling unbind() a second time throws here.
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

    // These two views carry click listeners that hold the fragment, so the listeners are removed
    // as well.
    whatIsNextView.setOnClickListener(null);
    whatIsNextView = null;
    checkInButton.setOnClickListener(null);
    checkInButton = null;
  }
}
