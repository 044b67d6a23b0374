/*
 * Connects MobileBoardingPassFragment to its inflated view, as ButterKnife.bind does. The
 * constructor finds the boarding pass view and the details and share buttons, sets the fragment's
 * field and attaches the two click listeners. unbind reverses this and may be called only once.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.BoardingPassView;

import butterknife.internal.Utils;

public class MobileBoardingPassFragment_ViewBinding implements Unbinder {
  private MobileBoardingPassFragment target;

  private View detailsView;

  private View shareView;

  public MobileBoardingPassFragment_ViewBinding(final MobileBoardingPassFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw IllegalStateException naming the field or
    // method given here when the id is missing from the inflated layout.
    target.boardingPassView = Utils.findRequiredViewAsType(source, R.id.mobile_boarding_pass_view, "field 'boardingPassView'", BoardingPassView.class);
    view = Utils.findRequiredView(source, R.id.details_button, "method 'showDetailsForBoardingPass'");
    // Both button views are kept so unbind can detach their listeners later.
    detailsView = view;
    view.setOnClickListener(new MobileBoardingPassFragment_ViewBinding$1(this, target));
    view = Utils.findRequiredView(source, R.id.share_button, "method 'shareBoardingPassOptions'");
    shareView = view;
    view.setOnClickListener(new MobileBoardingPassFragment_ViewBinding$2(this, target));
  }

  @Override
  public void unbind() {
    MobileBoardingPassFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boardingPassView = null;

    // Detaching the listeners drops their references to this binding and the fragment.
    detailsView.setOnClickListener(null);
    detailsView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
