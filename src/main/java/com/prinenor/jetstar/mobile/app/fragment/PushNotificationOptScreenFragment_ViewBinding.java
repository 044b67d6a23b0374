/*
 * Connects the opt screen's two buttons to their fragment handlers. The constructor finds each
 * required button in source and attaches a debounced listener to it, and unbind detaches both
 * listeners, a single time. No fragment fields are set, so only the two button views are kept, for
 * unbind.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;

import butterknife.internal.Utils;

public class PushNotificationOptScreenFragment_ViewBinding implements Unbinder {
  private PushNotificationOptScreenFragment target;

  private View positiveButtonView;

  private View negativeButtonView;

  public PushNotificationOptScreenFragment_ViewBinding(final PushNotificationOptScreenFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks this button.
    view = Utils.findRequiredView(source, R.id.push_notification_opt_positive_button, "method 'onPositiveButtonClick'");
    positiveButtonView = view;
    view.setOnClickListener(new PushNotificationOptScreenFragment_ViewBinding$1(this, target));
    view = Utils.findRequiredView(source, R.id.push_notification_opt_negative_button, "method 'onNegativeButtonClick'");
    negativeButtonView = view;
    view.setOnClickListener(new PushNotificationOptScreenFragment_ViewBinding$2(this, target));
  }

  @Override
  public void unbind() {
    PushNotificationOptScreenFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
  }
}
