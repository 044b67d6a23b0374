/*
 * Click handler for a notification row. It reads the holder's mcMessage field when the click
 * happens, hands it to the MC listener, and ignores the click when that listener is null.
 */
package com.prinenor.jetstar.mobile.app.adapter;

import android.view.View;

import unnamed.OnMCNotificationClickListener;

public final class NotificationMessageViewHolder$2 implements View.OnClickListener {
  final NotificationMessageViewHolder holder;
  final OnMCNotificationClickListener listener;

  public NotificationMessageViewHolder$2(NotificationMessageViewHolder holder, OnMCNotificationClickListener listener) {
    this.holder = holder;
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    if (this.listener != null)
      this.listener.onMCNotificationClick(this.holder.mcMessage);
  }
}
