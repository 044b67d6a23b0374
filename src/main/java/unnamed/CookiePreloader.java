/*
 * A bootstrap preload step that, when the feature toggle allows, loads a cookie-preload URL in the
 * given WebView and waits for PreloadPageClient to report the page finished; otherwise it
 * completes at once. Either way AppBootstrap.initStepThree runs before callback.done.
 */
package unnamed;

import android.webkit.WebView;

import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;

public final class CookiePreloader implements PreloadStep
{
    private FeatureToggleService toggleService;
    private WebView webView;

    public CookiePreloader(final FeatureToggleService toggleService,
                           final WebView webView)
    {
        this.toggleService = toggleService;
        this.webView = webView;
    }

    @Override
    public void execute(PreloadCallback callback)
    {
        if (toggleService.isCookiePreloadEnabled())
        {
            final String url = toggleService.getCookiePreloadUrl();
            webView.loadUrl(url);
            webView.setWebViewClient(new PreloadPageClient(this, callback));
        }
        else
        {
            AppBootstrap.initStepThree();
            callback.done();
        }
    }
}
