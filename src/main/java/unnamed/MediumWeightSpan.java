package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * A span that renders the "medium" weight as a bold sans-serif typeface. Other weights
 * leave the typeface unset.
 */
public final class MediumWeightSpan extends MetricAffectingSpan {

    //region Fields

    private Typeface typeface;

    //endregion

    //region Constructors

    public MediumWeightSpan(String weight) {
        // Only the exact, case-sensitive "medium" gets a typeface. A null weight throws.
        if (weight.equals("medium")) {
            typeface = Typeface.create("sans-serif", Typeface.BOLD);
        }
    }

    //endregion

    //region MetricAffectingSpan

    @Override public void updateMeasureState(TextPaint p) {
        // Both update methods must apply the same paint changes, or text is measured with one font
        // and drawn with another.
        p.setTypeface(typeface);
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override public void updateDrawState(TextPaint tp) {
        tp.setTypeface(typeface);
        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    //endregion
}
