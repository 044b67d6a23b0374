package unnamed;

import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

/**
 * Turns translated text with HTML markup (links, bold, line breaks) into styled text.
 */
public final class MarkupFormatter {
    private MarkupFormatter() {
    }

    /**
     * With linkStyle the links are also set in bold.
     */
    public static CharSequence format(String text, boolean linkStyle) {
        if (text == null) {
            return null;
        }
        SpannableString result = new SpannableString(Html.fromHtml(text));
        if (linkStyle) {
            for (URLSpan span : result.getSpans(0, result.length(), URLSpan.class)) {
                result.setSpan(new StyleSpan(Typeface.BOLD), result.getSpanStart(span), result.getSpanEnd(span), 0);
            }
        }
        return result;
    }
}
