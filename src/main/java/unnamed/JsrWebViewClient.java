package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.custom.DeviceInfo;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;

/**
 * Base client of the app's web screens: reports page starts and ends to a WebCallback, hands
 * non-web links (tel:, mailto:, market: ...) to the system and keeps the page's hash changes
 * reported to the "jsr" bridge once injectJavascript has been called.
 */
public class JsrWebViewClient extends WebViewClient {

    private static final String HASH_CHANGE_SCRIPT =
            "javascript:window.onhashchange=function(){if(window.jsr){jsr.onHashChange(window.location.href);}};";

    public BookingRefresher2 newBookingManager;
    public CookieWriter jetstarDomainCookie;
    public FeatureToggleService featureToggleService;
    public DeviceInfo deviceInfo;
    public LoginManager loginManager;

    protected WebView webView;
    protected Activity activity;
    protected FragmentManager fragmentManager;
    private WebCallback onWebLoadListener;
    private boolean injectHashChange;

    public JsrWebViewClient(final WebView webView, final Activity activity, final FragmentManager fragmentManager) {
        this.webView = webView;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        JsrApplication.appComponent.inject(this);
    }

    public void setOnWebLoadListener(final WebCallback listener) {
        this.onWebLoadListener = listener;
    }

    /**
     * From now on every loaded page reports its hash changes to the "jsr" JavaScript bridge.
     */
    public void injectJavascript(final WebView view) {
        injectHashChange = true;
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (onWebLoadListener != null) {
            onWebLoadListener.onUrl(url);
        }
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        if (injectHashChange) {
            AppUtils.evaluateJavascript(HASH_CHANGE_SCRIPT, view);
        }
        if (onWebLoadListener != null) {
            onWebLoadListener.onDone();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        final Uri uri = Uri.parse(url);
        final String scheme = uri.getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "file".equalsIgnoreCase(scheme) || "javascript".equalsIgnoreCase(scheme)) {
            return false;
        }
        // Any other scheme belongs to another app.
        if (activity != null) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                ErrorReporter.logException(e);
            }
        }
        return true;
    }

    /**
     * Reloads the page for a logged-in user, so the site picks up the new session.
     */
    public void injectUserIfPossible(final WebView view) {
        if (loginManager != null && loginManager.isLoggedIn() && view != null) {
            view.reload();
        }
    }

    /**
     * Called when the web login was cancelled; postMessage is the page's callback argument.
     */
    public void loginCancelled(final String postMessage) {
    }

    /**
     * Called when the web login has completed.
     */
    public void loginDone() {
    }

    /**
     * Drops the references to the screen, so a finished screen is not kept alive by the client.
     */
    public void cleanUp() {
        onWebLoadListener = null;
        activity = null;
        fragmentManager = null;
    }
}
