/*
 * Writes and clears the login and booking-session cookies inside a WebView by building jQuery
 * $.cookie calls and loading them as javascript: URLs. setLoginCookie reads the logged-in user's
 * uid and signature from the LoginManager, serializes them with Jackson and Base64-encodes that
 * JSON into the JetstarSSO cookie. With no user, or when serialization fails, it expires that
 * cookie instead. clearCookie expires both JetstarSSO and MT. Every call carries the same options
 * for path /, domain jetstar.com and a secure flag taken from the scheme of the dotRez URL.
 */
package com.prinenor.jetstar.mobile.app.fragment.web.dotrez;

import android.webkit.WebView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prinenor.jetstar.mobile.app.JsrApplication;

import unnamed.AppUtils;
import android.util.Base64;
import unnamed.FeatureToggleHolder;
import unnamed.ErrorReporter;
import unnamed.LoginManager;
import org.apache.commons.lang3.StringUtils;

public class JetstarSsoCookie {

    private static final String COOKIE_LOGIN_SSO_KEY = "JetstarSSO";
    private static final String COOKIE_BOOKING_SESSION_KEY = "MT";

    private static String cookieLoginSsoKey = COOKIE_LOGIN_SSO_KEY;

    public static final String SIMPLE_QUOTE = "'";
    public static final String TWO_SIMPLE_QUOTES = "''";

    private final ObjectMapper objectMapper;
    private final FeatureToggleHolder dotRezDomainFactory;

    public JetstarSsoCookie(FeatureToggleHolder dotRezDomainFactory) {
        this.dotRezDomainFactory = dotRezDomainFactory;
        objectMapper = new ObjectMapper();
        // Runs in the constructor, so it precedes getCookieAsString's use of
        // JsrApplication.appComponent.
        JsrApplication.ensureInitialized();
    }

    public void setLoginCookie(WebView webView) {
        String jsonCookie = getCookieAsString();

        if (jsonCookie != null) {
            setLoginCookie(jsonCookie, webView);
        } else {
            // no logged-in user: clear the login cookie
            evaluateJavascript(buildClearLoginCookieJavascript(), webView);
        }
    }

    public void clearCookie(WebView webView) {
        evaluateJavascript(buildClearLoginCookieJavascript(), webView);
        evaluateJavascript(buildClearBookingSessionCookieJavascript(), webView);
    }

    private void setLoginCookie(String jsonCookie, WebView webView) {
        evaluateJavascript(buildSSOCookieJavascript(SIMPLE_QUOTE + encodeBase64(jsonCookie) + SIMPLE_QUOTE), webView);
    }

    /**
     * A null input becomes an empty string. NO_WRAP keeps the output on one line, because a line
     * break would split the single-quoted JavaScript literal inside the javascript: URL.
     */
    protected String encodeBase64(String toEncode) {
        if (toEncode == null) {
            toEncode = "";
        }

        return new String(Base64.encode(toEncode.getBytes(), Base64.NO_WRAP));
    }

    /**
     * Returns null either when no user is logged in or when Jackson throws. Missing accountInfo
     * yields empty signature and timestamp, not null.
     */
    private String getCookieAsString() {
        final LoginManager login = JsrApplication.appComponent.getLoginManager();

        if (login.isLoggedIn()) {
            final JetstarSsoCookie$Cookie cookie = new JetstarSsoCookie$Cookie(login.getUid(),
                    login.accountInfo != null ? login.accountInfo.getString("UIDSignature", "") : "",
                    login.accountInfo != null ? login.accountInfo.getString("signatureTimestamp", "") : "");

            try {
                return objectMapper.writeValueAsString(cookie);
            } catch (JsonProcessingException | NullPointerException e) {
                ErrorReporter.report(e);
            }
        }

        return null;
    }

    private String buildSSOCookieJavascript(String jsonCookie) {
        return buildCookieJavascript(cookieLoginSsoKey, jsonCookie, false);
    }

    private String buildClearLoginCookieJavascript() {
        return buildCookieJavascript(cookieLoginSsoKey, SIMPLE_QUOTE + SIMPLE_QUOTE, true);
    }

    private String buildClearBookingSessionCookieJavascript() {
        return buildCookieJavascript(COOKIE_BOOKING_SESSION_KEY, SIMPLE_QUOTE + SIMPLE_QUOTE, true);
    }

    /**
     * For example, key MT with value '' and expireCookie true produces $.cookie("MT",'', then the
     * options JSON with expires -2.0, then ");".
     */
    protected String buildCookieJavascript(String key, String value, boolean expireCookie) {
        return new StringBuilder()
                .append("$.cookie(\"")
                .append(key)
                .append("\",")
                .append(value)
                .append(buildCookieConfiguration(expireCookie))
                .append(");")
                .toString();
    }

    private boolean isSecureSite() {
        final String url = dotRezDomainFactory.featureToggleService.getDotRezUrl();
        return (url != null) && url.startsWith("https://");
    }

    private String buildCookieConfiguration(boolean expireCookie) {
        final JetstarSsoCookie$CookieParameters cookieParameters =
                new JetstarSsoCookie$CookieParameters("/", "jetstar.com", expireCookie, isSecureSite());

        // Config stays null if Jackson throws; the check below then substitutes an empty options
        // object so the script stays valid.
        String config = null;
        try {
            config = objectMapper.writeValueAsString(cookieParameters);
        } catch (JsonProcessingException pe) {
            //ignore
        }

        // fall back to empty options when serialization failed
        return StringUtils.isNoneEmpty(new CharSequence[]{config}) ? "," + config : ", {}";
    }

    /**
     * The script runs through a javascript: URL loaded into the given WebView.
     */
    private void evaluateJavascript(String JSCode, WebView webView) {
        AppUtils.loadUrl("javascript:" + JSCode, webView);
    }
}
