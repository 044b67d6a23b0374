/*
 * Debounced click listener that the opt screen binding puts on
 * push_notification_opt_positive_button. A tap calls the fragment's onPositiveButtonClick, which
 * saves the opt-in and then moves on.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PushNotificationOptScreenFragment_ViewBinding$1 extends DebouncingOnClickListener {
  final PushNotificationOptScreenFragment_ViewBinding binding;

  final PushNotificationOptScreenFragment target;

  PushNotificationOptScreenFragment_ViewBinding$1(PushNotificationOptScreenFragment_ViewBinding binding,
      PushNotificationOptScreenFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onPositiveButtonClick();
  }
}
