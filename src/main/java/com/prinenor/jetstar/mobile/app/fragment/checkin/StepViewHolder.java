/*
 * View holder for one check-in step row. It binds the number and text views inside the given view,
 * and bind fills them in.
 */
package com.prinenor.jetstar.mobile.app.fragment.checkin;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

public class StepViewHolder {
  @BindView(R.id.step_number)
  TextView stepNumberView;
  @BindView(R.id.step_text)
  JsrTextView stepTextView;

  public StepViewHolder(View itemView) {
    ButterKnife.bind(this, itemView);
  }

  /**
   * The number is set as plain text, while the step text is passed to setTranslatedText.
   */
  public final void bind(String number, String text) {
    stepNumberView.setText(number);
    stepTextView.setTranslatedText(text);
  }
}
