/*
 * WebView client for the booking web flow. It loads an interim mobile-app page; when that page
 * finishes, it resets cookies, sets the login cookie and redirects in JavaScript to the target
 * address with the tracking parameter added. Other finished pages, and URL loads the base class
 * doesn't take, also get the login cookie. It registers on the event bus in the constructor. A
 * LoginEvent refreshes the cookie and tells the page's gigyalogin object that login is done.
 * cleanUp unregisters it.
 */
package com.prinenor.jetstar.mobile.app.fragment.web.dotrez;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.prinenor.jetstar.mobile.app.JsrApplication;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseWebViewClient;
import unnamed.ErrorReporter;
import unnamed.EventBusHelper;
import unnamed.FeatureToggleHolder;
import android.support.v4.app.FragmentManager;
import unnamed.Logger;
import unnamed.LoginEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.AppUtils;

public class DotRezWebClient extends BaseWebViewClient {

    private final Uri uri;
    private final FeatureToggleHolder dotRezDomainFactory;
    private final WebView webView;
    private final JetstarSsoCookie cookie;
    /**
     * Set by loadPage. isInterimPage compares against it, so loadPage has to run before pages
     * finish.
     */
    private String interimPage;

    public DotRezWebClient(Uri uri, FeatureToggleHolder dotRezDomainFactory, WebView webView, Activity activity,
        FragmentManager fragmentHost) {
        super(webView, activity, fragmentHost);
        this.uri = uri;
        this.dotRezDomainFactory = dotRezDomainFactory;
        this.webView = webView;
        this.cookie = new JetstarSsoCookie(dotRezDomainFactory);
        EventBusHelper.register(this);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // The base class gets first chance. Only URLs it doesn't take get the login cookie, and
        // returning false lets the WebView load them.
        if (super.shouldOverrideUrlLoading(view, url)) {
            return true;
        }

        cookie.setLoginCookie(view);
        return false;
    }

    @Override
    public void loginCancelled(String postMessage) {
        String script = "javascript:";
        // postMessage is inserted as-is into the call, so it has to be valid JavaScript argument
        // text.
        script += "window.gigyalogin.done(" + postMessage + ")";
        AppUtils.evaluateJavascript(script, this.webView);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (isInterimPage(url)) {
            Logger.debug();

            clearCookies(view);
            // The login cookie is set after the clear so that the clear doesn't remove it before
            // the redirect.
            setLoginCookie(view);

            // window.location.replace swaps the interim page out of the history, so going back
            // doesn't return to it.
            String javascript = "javascript:window.location.replace('" + addAdobeId(this.uri).toString() + "') ";
            Logger.debug();
            AppUtils.evaluateJavascript(javascript, view);
        } else {
            Logger.debug();
            setLoginCookie(view);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        String message = "Page loaded with error " + errorCode + " ==>" + failingUrl;
        Logger.warn();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    private void clearCookies(WebView view) {
        cookie.clearCookie(view);
    }

    private void setLoginCookie(WebView view) {
        // Cookie failures are logged and reported rather than thrown, so the page callbacks carry
        // on.
        try {
            cookie.setLoginCookie(view);
        } catch (RuntimeException e) {
            Logger.error();
            ErrorReporter.logException(e);
        }
    }

    private boolean isInterimPage(String url) {
        // A prefix match, so the interim address with extra trailing parameters still counts.
        return url.startsWith(interimPage);
    }

    private String getInterimPage() {
        // Built from the feature-toggle domain, a fixed path and the Android channel, with
        // addAdobeId applied. loadPage keeps the address it loaded, which isInterimPage matches.
        return addAdobeId(Uri.parse(dotRezDomainFactory.featureToggleService.getDotRezUrl() + "/booking/mobileapp?channel=Android")).toString();
    }

    private Uri addAdobeId(Uri uri) {
        return JsrApplication.appComponent.getAdobeTrackingUriProcessor().appendTrackingParam(uri);
    }

    @Override
    public void loadPage(Activity activity) {
        // Stored before loading so that onPageFinished can recognise the page once it arrives.
        interimPage = getInterimPage();
        webView.loadUrl(interimPage);
    }

    void loadCookie() {
        Logger.debug();
        setLoginCookie(webView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        EventBusHelper.ensureInitialized();
        loadCookie();
        loginDone();
    }

    @Override
    public void loginDone() {
        Logger.debug();
        AppUtils.evaluateJavascript("javascript:window.gigyalogin.done()", this.webView);
    }

    @Override
    public void cleanUp() {
        EventBusHelper.unregister(this);
        super.cleanUp();
    }
}
