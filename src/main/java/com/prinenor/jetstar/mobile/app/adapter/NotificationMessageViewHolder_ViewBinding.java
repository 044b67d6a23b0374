/*
 * Assigns the six annotated views of a notification row from the source view by id, and nulls them
 * again on unbind. The subject, time and custom text fields are looked up as the app's
 * JsrTextView, and the content area as a LinearLayout.
 */
package com.prinenor.jetstar.mobile.app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;


public class NotificationMessageViewHolder_ViewBinding implements Unbinder {
  private NotificationMessageViewHolder target;

  public NotificationMessageViewHolder_ViewBinding(NotificationMessageViewHolder target, View source) {
    this.target = target;

    // A view whose id is missing, or which is not a LinearLayout, makes the required lookup fail
    // here, during construction.
    target.notificationContentView = Utils.findRequiredViewAsType(source, R.id.notification_content_layout, "field 'notificationContentView'", LinearLayout.class);
    target.notificationSubject = Utils.findRequiredViewAsType(source, R.id.notification_subject, "field 'notificationSubject'", JsrTextView.class);
    target.notificationTime = Utils.findRequiredViewAsType(source, R.id.notification_time, "field 'notificationTime'", JsrTextView.class);
    target.notificationCustom = Utils.findRequiredViewAsType(source, R.id.notification_custom, "field 'notificationCustom'", JsrTextView.class);
    // The divider fields are plain View, so the untyped required lookup is used with no cast.
    target.dividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'dividerTop'");
    target.dividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'dividerBottom'");
  }

  @Override
  public void unbind() {
    NotificationMessageViewHolder target = this.target;
    // Because the target was set to null on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationContentView = null;
    target.notificationSubject = null;
    target.notificationTime = null;
    target.notificationCustom = null;
    target.dividerTop = null;
    target.dividerBottom = null;
  }
}
