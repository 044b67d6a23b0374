/*
 * Web view client that loads one fixed URL into its web view. loadPage parses the URL given at
 * construction, adds a tracking parameter through the application's tracking URI processor, and
 * loads the result.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.webkit.WebView;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.fragment.web.ObservableWebView;

final class BookingWebClient extends BaseWebViewClient {
    /**
     * The web view and URL are kept here because loadPage needs both after construction.
     */
    private final WebView webView;
    private final String url;

    public BookingWebClient(
            ObservableWebView webView, FragmentActivity activity,
            FragmentManager host, String url) {
        super(webView, activity, host);
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void loadPage(Activity context) {
        // Only the processed URI is loaded, so every page opened this way carries the tracking
        // parameter.
        Uri uri = JsrApplication.appComponent.getAdobeTrackingUriProcessor()
                .appendTrackingParam(Uri.parse(url));

        webView.loadUrl(uri.toString());
    }
}
