/*
 * Sends WebView page events to two public listener lists. Each page start calls onNavChanged on
 * every start listener, and each page finish calls onPageLoaded on every finish listener, in list
 * order.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public final class PageEventWebViewClient extends WebViewClient
{
    public List<OnNavChangedListener> pageStartListeners = new ArrayList<OnNavChangedListener>();
    public List<OnPageLoadedListener> pageFinishListeners = new ArrayList<OnPageLoadedListener>();

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        // The base WebViewClient handling runs before any listener is notified.
        super.onPageFinished(view, url);

        for (final OnPageLoadedListener listener : pageFinishListeners)
            listener.onPageLoaded();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);

        for (final OnNavChangedListener listener : pageStartListeners)
            listener.onNavChanged();
    }
}
