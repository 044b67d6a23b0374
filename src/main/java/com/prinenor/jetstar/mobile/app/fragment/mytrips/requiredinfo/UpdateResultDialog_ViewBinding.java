/*
 * Wires the close button of UpdateResultDialog to onCloseButtonClick and removes that listener on
 * unbind. Unbind may be called once only.
 */
package com.prinenor.jetstar.mobile.app.fragment.mytrips.requiredinfo;

import android.view.View;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateResultDialog_ViewBinding implements Unbinder {
  private UpdateResultDialog target;

  private View closeView;

  public UpdateResultDialog_ViewBinding(final UpdateResultDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks a close view, naming the bound method in the message.
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseButtonClick'");
    closeView = view;
    // Debouncing drops repeat taps in quick succession before they reach the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCloseButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind after the bindings were cleared throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
