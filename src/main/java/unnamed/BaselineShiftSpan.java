/*
 * Span that raises text by a fraction of the font ascent, the same way when drawing and when
 * measuring.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class BaselineShiftSpan extends MetricAffectingSpan {
  /**
   * Ascent is negative, so the default 0.5 moves the baseline up by half the ascent.
   */
  double shiftRatio = 0.5d;

  public BaselineShiftSpan() {
    super();
  }

  public BaselineShiftSpan(byte shiftRatio) {
    super();
    this.shiftRatio = shiftRatio;
  }

  @Override
  public void updateDrawState(final TextPaint ds) {
    // adds to the current baseline shift rather than setting it
    ds.baselineShift += (int) (ds.ascent() * shiftRatio);
  }

  @Override
  public void updateMeasureState(final TextPaint p) {
    p.baselineShift += (int) (p.ascent() * shiftRatio);
  }
}
