/*
 * Lets page JavaScript report a hash change, which is passed on to DebugLog.notifyHashChanged.
 */
package unnamed;

import android.webkit.JavascriptInterface;

public final class HashChangeBridge
{
    @JavascriptInterface
    public final void onHashChange(final String url)
    {
        DebugLog.notifyHashChanged();
    }
}
