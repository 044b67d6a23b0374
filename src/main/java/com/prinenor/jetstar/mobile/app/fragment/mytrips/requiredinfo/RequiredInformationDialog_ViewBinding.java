/*
 * Connects the dialog's passenger container and save button to the inflated view. A save tap calls
 * onSaveChangesButtonClick; unbind clears both, and it can run only once.
 */
package com.prinenor.jetstar.mobile.app.fragment.mytrips.requiredinfo;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RequiredInformationDialog_ViewBinding implements Unbinder {
  private RequiredInformationDialog target;

  private View saveChangesView;

  public RequiredInformationDialog_ViewBinding(final RequiredInformationDialog target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id.
    target.passengersContainer = Utils.findRequiredViewAsType(source, R.id.passengersContainer, "field 'passengersContainer'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.saveChanges, "method 'onSaveChangesButtonClick'");
    saveChangesView = view;
    // A debouncing listener ignores repeat taps in quick succession, so one burst of taps sends
    // one update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onSaveChangesButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    RequiredInformationDialog target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passengersContainer = null;

    saveChangesView.setOnClickListener(null);
    saveChangesView = null;
  }
}
