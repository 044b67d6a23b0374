/*
 * WebViewClient used by CookiePreloader: when the preload page finishes it runs
 * AppBootstrap.initStepThree, then the default handling, then the preload step's completion
 * callback.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PreloadPageClient extends WebViewClient
{
    final CookiePreloader owner;
    final PreloadCallback callback;

    PreloadPageClient(CookiePreloader owner, PreloadCallback callback)
    {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        "onPageFinished: ".concat(String.valueOf(url));
        AppBootstrap.initStepThree();
        super.onPageFinished(view, url);
        callback.done();
    }
}
