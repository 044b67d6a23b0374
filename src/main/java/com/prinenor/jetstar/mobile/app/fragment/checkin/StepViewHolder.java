package com.prinenor.jetstar.mobile.app.fragment.checkin;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenor.jetstar.mobile.app.view.JsrTextView;

/**
 * Binds one step's number and text inside that step's own subtree.
 */
public class StepViewHolder {
  @BindView(2131296970)
  TextView stepNumberView;
  @BindView(2131296972)
  JsrTextView stepTextView;

  public StepViewHolder(View itemView) {
    ButterKnife.bind(this, itemView);
  }

  /**
   * number is shown as it is, while text goes through setTextKey.
   */
  public final void bind(String number, String text) {
    stepNumberView.setText(number);
    stepTextView.setTranslatedText(text);
  }
}
