/*
 * Click listener for the what-is-next text: after ButterKnife's debouncing, doClick calls the
 * fragment's onWhatIsNextClick, which toggles the step views.
 */
package com.prinenor.jetstar.mobile.app.fragment.checkin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CheckInInputFragment_ViewBinding$1 extends DebouncingOnClickListener {
  CheckInInputFragment_ViewBinding$1(CheckInInputFragment_ViewBinding binding,
      CheckInInputFragment target) {
    this.binding=binding;
    this.target=target;
  }

  final CheckInInputFragment_ViewBinding binding;

  final CheckInInputFragment target;

  @Override
  public final void doClick(View view) {
      // The view argument is ignored; the call always goes to the fragment stored at construction.
      target.onWhatIsNextClick();
  }
}
