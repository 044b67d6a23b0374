/*
 * Binds StepViewHolder's number and text views from a step's view tree, and nulls them again in
 * unbind. A missing id, or a view of the wrong type, throws during binding.
 */
package com.prinenor.jetstar.mobile.app.fragment.checkin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import butterknife.internal.Utils;

public class StepViewHolder_ViewBinding implements Unbinder {
  private StepViewHolder target;

  public StepViewHolder_ViewBinding(StepViewHolder target, View source) {
    this.target = target;

    // Both lookups search only inside source, so each step row binds its own pair.
    target.stepNumberView = Utils.findRequiredViewAsType(source, R.id.step_number, "field 'stepNumberView'", TextView.class);
    target.stepTextView = Utils.findRequiredViewAsType(source, R.id.step_text, "field 'stepTextView'", JsrTextView.class);
  }

  @Override
  public void unbind() {
    StepViewHolder target = this.target;
    // Calling unbind twice throws here, so unbind runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepNumberView = null;
    target.stepTextView = null;
  }
}
