/*
 * Web view client that intercepts link loads and turns them into UrlAction calls, and that loads
 * its start page with a tracking parameter. Each intercepted URL is resolved to a scheme string
 * and dispatched through forUrl. A fallback link that must be loaded over the web opens in a tab,
 * not in this web view. Other actions decide through their return value whether the web view loads
 * the link.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.webkit.WebView;

import com.prinenor.jetstar.mobile.app.JsrApplication;

public final class UrlActionWebClient extends BaseWebViewClient {
    private Fragment fragment;
    private final WebView webView;
    private UrlAction action;
    private final String url;

    public UrlActionWebClient(final Fragment fragment, WebView webView, Activity activity, FragmentManager host, String url) {
        super(webView, activity, host);

        this.fragment = fragment;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // forUrl stores the full URL on the chosen action before execute reads it, so these two
        // calls must stay together.
        action = UrlAction.forUrl(AskJessUrlResolver.resolveNativeAction(url), url);

        // For the fallback action, false means an http or https link. That link is opened in a
        // tab, and true is returned so this web view never loads it.
        if (UrlAction.NATIVE_ACTION == action) {
            if (action.execute(fragment)) {
                return true;
            }

            AppUtils.openUrlInTab(url, activity);
            return true;
        }

        // Native screens return true and stop the load, while IN_LINE returns false and lets the
        // web view load the link.
        return action.execute(fragment);
    }

    @Override
    public void loadPage(Activity context) {
        // The start page always gets the tracking parameter, as in BookingWebClient.
        Uri uri = JsrApplication.appComponent.getAdobeTrackingUriProcessor().appendTrackingParam(Uri.parse(url));
        webView.loadUrl(uri.toString());
    }
}
