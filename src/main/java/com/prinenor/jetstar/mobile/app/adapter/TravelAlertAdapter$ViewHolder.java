/*
 * Holds the views of one travel-alert row, bound by ButterKnife, and is stored as the row view's
 * tag so that recycled rows can reuse it.
 */
package com.prinenor.jetstar.mobile.app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

class TravelAlertAdapter$ViewHolder {
  @BindView(R.id.notification_time)
  JsrTextView notificationTime;

  @BindView(R.id.notification_custom)
  JsrTextView notificationCustom;

  @BindView(R.id.divider_top)
  View dividerTop;

  @BindView(R.id.divider_bottom)
  View dividerBottom;

  @BindView(R.id.notification_header_layout)
  LinearLayout notificationHeaderLayout;

  /**
   * The click listener made in getView reads the adapter's current listener through this field
   * when the row is tapped.
   */
  final TravelAlertAdapter adapter;

  @BindView(R.id.notification_header_subject)
  JsrTextView notificationHeaderSubject;

  View itemView;

  public TravelAlertAdapter$ViewHolder(TravelAlertAdapter adapter, View view) {
    this.adapter = adapter;
    this.itemView = view;
    // The fields are null until this call returns, so the constructor must finish before getView
    // reads them.
    ButterKnife.bind(this, view);
  }
}
