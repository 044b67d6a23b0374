/*
 * Writes a name-to-value cookie map into the WebView CookieManager for the hard-coded domain. The
 * constructor takes the CookieManager singleton and works out an expiry one day ahead.
 * applyCookies then sets each map entry as its own cookie.
 */
package unnamed;

import android.webkit.CookieManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class CookieWriter
{
    HashMap<String, String> cookies = new HashMap<String, String>();
    private CookieManager cookieManager;
    Date expiry;

    public CookieWriter()
    {
        final long expire = System.currentTimeMillis() + 86400000L; // 1 day

        cookieManager = CookieManager.getInstance();
        expiry = new Date(expire);
    }

    public final void applyCookies()
    {
        for (Map.Entry<String, String> cookie : cookies.entrySet())
        {
            final StringBuilder cookieValue = new StringBuilder();

            cookieValue.append(cookie.getKey());
            cookieValue.append("=");
            cookieValue.append(cookie.getValue());
            cookieValue.append("; ");

            // Trims the trailing "; " so an entry ("sid", "abc") is set as "sid=abc".
            cookieValue.setLength(cookieValue.length() - 2);

            cookieManager.setCookie(".airline.example", cookieValue.toString());
        }
    }
}
