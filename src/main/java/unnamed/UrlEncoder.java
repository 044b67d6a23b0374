package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL-encodes a value in UTF-8 (form encoding: a space becomes "+", a plus sign "%2B").
 */
public final class UrlEncoder {
    private UrlEncoder() {
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported
            throw new AssertionError(e);
        }
    }
}
