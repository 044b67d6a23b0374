/*
 * Fills the six annotated fields of a travel-alert row holder from the source view by id, and
 * clears them on unbind. The header layout is looked up as a LinearLayout, the three text fields
 * as JsrTextView, and the two dividers as untyped views.
 */
package com.prinenor.jetstar.mobile.app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;


public class TravelAlertAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TravelAlertAdapter$ViewHolder target;

  public TravelAlertAdapter$ViewHolder_ViewBinding(TravelAlertAdapter$ViewHolder target, View source) {
    this.target = target;

    // The lookup order here differs from the holder's field order, but each field is matched by
    // its own id, so the order has no effect.
    target.notificationHeaderLayout = Utils.findRequiredViewAsType(source, R.id.notification_header_layout, "field 'notificationHeaderLayout'", LinearLayout.class);
    target.notificationHeaderSubject = Utils.findRequiredViewAsType(source, R.id.notification_header_subject, "field 'notificationHeaderSubject'", JsrTextView.class);
    target.notificationTime = Utils.findRequiredViewAsType(source, R.id.notification_time, "field 'notificationTime'", JsrTextView.class);
    target.notificationCustom = Utils.findRequiredViewAsType(source, R.id.notification_custom, "field 'notificationCustom'", JsrTextView.class);
    // A plain View is enough for the dividers, which are only shown or hidden.
    target.dividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'dividerTop'");
    target.dividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'dividerBottom'");
  }

  @Override
  public void unbind() {
    TravelAlertAdapter$ViewHolder target = this.target;
    // A second unbind on the same binding throws, because the target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationHeaderLayout = null;
    target.notificationHeaderSubject = null;
    target.notificationTime = null;
    target.notificationCustom = null;
    target.dividerTop = null;
    target.dividerBottom = null;
  }
}
