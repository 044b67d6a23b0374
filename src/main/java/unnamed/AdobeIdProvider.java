package unnamed;

import android.net.Uri;

import com.adobe.mobile.Visitor;

/**
 * Reads the Experience Cloud visitor value that web pages expect in the adobe_mc parameter.
 */
public final class AdobeIdProvider {
    private static final String PROBE_URL = "https://localhost/";

    private AdobeIdProvider() {
    }

    /**
     * Returns null when the Visitor ID service has no value (for example without its
     * configuration).
     */
    public static String getAdobeMcValue() {
        try {
            String url = Visitor.appendToURL(PROBE_URL);
            if (url == null || url.equals(PROBE_URL)) {
                return null;
            }
            return Uri.parse(url).getQueryParameter("adobe_mc");
        } catch (RuntimeException e) {
            ErrorReporter.logException(e);
            return null;
        }
    }
}
