/*
 * A WebViewClient base that catches navigations to a fixed list of hosts and hands them to
 * AppUtils.openUrlChooser instead of loading them in the WebView. Every other URL goes through
 * JsrWebViewClient's handling. Subclasses provide loadPage to start the first load.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;

public abstract class BaseWebViewClient extends JsrWebViewClient {

    private List<String> whiteListDomainList;
    private List<String> customTabsDomainList;

    public BaseWebViewClient(final WebView webView, final Activity activity, final FragmentManager host) {
        super(webView, activity, host);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // A match means the WebView does not load the URL. Returning true cancels the in-WebView
        // load.
        if (isDotCom(url)) {
            "Url is going outside app ".concat(String.valueOf(url));
            AppBootstrap.initStepTwo();
            AppUtils.openUrlChooser(url, activity);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    public abstract void loadPage(Activity activity);

    private List<String> getWhiteListDomainList() {
        if (whiteListDomainList == null) {
            // Built lazily on first use as a fixed-size list from Arrays.asList.
            whiteListDomainList = Arrays.asList(
                    "uat.airline.example", "www.airline.example", "book.airline.example", "booknow.airline.example",
                    "travelinsurance.example", "www.partner-airline.example");
        }
        return whiteListDomainList;
    }

    private List<String> getCustomTabsDomainList() {
        if (customTabsDomainList == null) {
            customTabsDomainList = Arrays.asList("www.sandbox.paypal.com");
        }
        return customTabsDomainList;
    }

    private boolean isDotCom(final String url) {
        if (!isHttpCom(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.toLowerCase());
        for (String whiteListDomain : getWhiteListDomainList()) {
            if (uri.getAuthority().startsWith(whiteListDomain)) {
                return true;
            }
        }
        return false;
    }

    private boolean isHttpCom(final String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }
}
