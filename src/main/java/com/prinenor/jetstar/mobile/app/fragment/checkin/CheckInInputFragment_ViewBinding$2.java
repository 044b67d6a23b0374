/*
 * Click listener for the check-in button: after ButterKnife's debounce check, doClick calls the
 * fragment's onCheckInClick, which validates the input and starts the booking fetch.
 */
package com.prinenor.jetstar.mobile.app.fragment.checkin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CheckInInputFragment_ViewBinding$2 extends DebouncingOnClickListener {
  CheckInInputFragment_ViewBinding$2(CheckInInputFragment_ViewBinding binding,
      CheckInInputFragment target) {
    this.binding=binding;
    this.target=target;
  }

  final CheckInInputFragment_ViewBinding binding;

  final CheckInInputFragment target;

  @Override
  public final void doClick(View view) {
      // The clicked view is not read; only the captured fragment receives the call.
      target.onCheckInClick();
  }
}
