/*
 * Cancel listener for the check-in loading dialog. On cancel it sets the presenter's cancelled
 * flag, and onCheckInClick resets that flag to false before each new fetch.
 */
package com.prinenor.jetstar.mobile.app.fragment.checkin;

import android.content.DialogInterface;

final class CheckInInputFragment$1 implements DialogInterface.OnCancelListener {
  CheckInInputFragment$1(CheckInInputFragment fragment) {
    this.fragment=fragment;
  }

  final CheckInInputFragment fragment;

  @Override
  public final void onCancel(DialogInterface dialog) {
      // Reads fragment.presenter at cancel time, so the presenter must still be set when the
      // dialog is cancelled.
      fragment.presenter.cancelled = true;
  }
}
