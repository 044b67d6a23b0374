/*
 * Click handler for a notification row. It reads the holder's message field when the click happens
 * rather than when the handler is built, passes it to the listener, and does nothing when the
 * listener is null.
 */
package com.prinenor.jetstar.mobile.app.adapter;

import android.view.View;

import unnamed.OnNotificationClickListener;

public final class NotificationMessageViewHolder$1 implements View.OnClickListener {
  final NotificationMessageViewHolder holder;
  final OnNotificationClickListener listener;

  public NotificationMessageViewHolder$1(NotificationMessageViewHolder holder, OnNotificationClickListener listener) {
    this.holder = holder;
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    if (this.listener != null)
      this.listener.onNotificationClick(this.holder.message);
  }
}
