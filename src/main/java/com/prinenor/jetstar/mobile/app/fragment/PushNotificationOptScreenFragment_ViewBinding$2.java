/*
 * Debounced click listener that the opt screen binding puts on
 * push_notification_opt_negative_button. A tap calls the fragment's onNegativeButtonClick, which
 * saves the opt-out and then moves on.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PushNotificationOptScreenFragment_ViewBinding$2 extends DebouncingOnClickListener {
  final PushNotificationOptScreenFragment_ViewBinding binding;

  final PushNotificationOptScreenFragment target;

  PushNotificationOptScreenFragment_ViewBinding$2(PushNotificationOptScreenFragment_ViewBinding binding,
      PushNotificationOptScreenFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onNegativeButtonClick();
  }
}
