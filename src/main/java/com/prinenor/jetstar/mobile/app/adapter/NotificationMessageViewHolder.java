/*
 * Holds the views of one notification row, bound by ButterKnife, together with the message or MC
 * message that the click handlers read when the row is tapped. Helper methods style the subject
 * with a coloured tag and text colour from a type string, set the row's highlight colour and text
 * weight, and show or hide the bottom divider. A static helper turns a numeric type into a
 * translated label.
 */
package com.prinenor.jetstar.mobile.app.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.NotificationMessage;
import com.prinenor.jetstar.mobile.app.data.responsys.MCNotificationMessage;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import unnamed.CultureManager;

public class NotificationMessageViewHolder {

  @BindView(R.id.notification_subject)
  public JsrTextView notificationSubject;

  @BindView(R.id.notification_time)
  public JsrTextView notificationTime;

  @BindView(R.id.notification_custom)
  public JsrTextView notificationCustom;

  @BindView(R.id.divider_top)
  View dividerTop;

  @BindView(R.id.divider_bottom)
  View dividerBottom;

  @BindView(R.id.notification_content_layout)
  LinearLayout notificationContentView;

  public NotificationMessage message;

  public MCNotificationMessage mcMessage;

  public View itemView;

  public NotificationMessageViewHolder(View view) {
    itemView = view;
    ButterKnife.bind(this, view);
  }

  // Known types get a coloured tag behind the subject; others show plain grey text.
  public final void applyTypeStyle(String type) {
    // The same padding value is used on both sides of a tagged subject but only on the right of an
    // untagged one, so plain text sits flush left.
    int dp15 = itemView.getResources().getDimensionPixelOffset(R.dimen.notification_tag_padding);
    Drawable tag = null;
    // A switch on a String throws NullPointerException when type is null. Any other string,
    // including a different case such as "info", matches no case and leaves tag null.
    switch (type) {
      case "Info":
        tag = itemView.getResources().getDrawable(R.drawable.notification_tag_info);
        break;
      case "Warning":
        tag = itemView.getResources().getDrawable(R.drawable.notification_tag_warning);
        break;
      case "Disrupt":
        tag = itemView.getResources().getDrawable(R.drawable.notification_tag_disrupt);
        break;
    }
    if (tag == null) {
      notificationSubject.setPadding(0, 0, dp15, 0);
      notificationSubject.setTextColor(itemView.getResources().getColor(R.color.notification_subject_grey));
    } else {
      notificationSubject.setPadding(dp15, 0, dp15, 0);
      notificationSubject.setTextColor(itemView.getResources().getColor(R.color.notification_row_highlight));
    }
    // Setting a null background removes a tag left from an earlier message when the row is reused.
    notificationSubject.setBackground(tag);
  }

  public static String getTypeLabel(int type) {
    // For example, type 2 looks up the key "MD-App-NotificationType-2".
    return CultureManager.lookupTranslation("MD-App-NotificationType-" + type);
  }

  public final void setHighlighted(boolean highlighted) {
    // Highlighted rows get the highlight colour and a bold custom line. Other rows get the normal
    // background and normal weight, which also resets a reused row.
    int color = itemView.getResources().getColor(highlighted ? R.color.notification_row_highlight : R.color.notification_row_background);
    notificationContentView.setBackgroundColor(color);
    notificationCustom.setTypeface(null, highlighted ? Typeface.BOLD : Typeface.NORMAL);
  }

  public final void setBottomDividerVisible(boolean visible) {
    // GONE rather than INVISIBLE, so the hidden divider takes no space in the row.
    dividerBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
