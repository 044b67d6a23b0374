package unnamed;

import com.prinenor.jetstar.mobile.app.R;

/**
 * The app's styleable arrays. The views read them by index, which follows the attribute names'
 * alphabetical order in res/values/attrs.xml.
 */
public final class StyleAttrs {
    public static final int[] JsrAttrs = R.styleable.JsrAttrs;
    public static final int[] JsrAttrsCards = R.styleable.JsrAttrsCards;
    public static final int[] JsrAttrsQuickLinks = R.styleable.JsrAttrsQuickLinks;

    private StyleAttrs() {
    }
}
