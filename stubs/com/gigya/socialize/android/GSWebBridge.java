// A stand-in for the Gigya SDK's GSWebBridge, which connects a page in a WebView to the SDK. The
// page talks to the bridge through "gsapi://" URLs: gsapi://event?eventName=...&key=value is passed
// to the attached listener as a plugin event; gsapi://send_request?method=...&key=value sends the
// page's API call (e.g. accounts.login with loginID and password) to GSAPI; other gsapi URLs are
// taken and ignored.
package com.gigya.socialize.android;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.android.event.GSWebBridgeListener;

import java.util.Map;
import java.util.WeakHashMap;

public class GSWebBridge {
    private static final Map<WebView, GSWebBridgeListener> bridges = new WeakHashMap<>();

    public static void attach(Activity activity, WebView webView, GSWebBridgeListener listener) {
        synchronized (bridges) {
            bridges.put(webView, listener);
        }
    }

    public static void detach(WebView webView) {
        synchronized (bridges) {
            bridges.remove(webView);
        }
    }

    /**
     * @return true when the URL belongs to the bridge (and is handled here)
     */
    public static boolean handleUrl(WebView webView, String url) {
        if (url == null || !url.startsWith("gsapi://")) {
            return false;
        }
        GSWebBridgeListener listener;
        synchronized (bridges) {
            listener = bridges.get(webView);
        }
        Uri uri = Uri.parse(url);
        if (listener != null && "event".equals(uri.getHost())) {
            GSObject event = new GSObject();
            for (String name : uri.getQueryParameterNames()) {
                event.put(name, uri.getQueryParameter(name));
            }
            listener.onPluginEvent(webView, event, event.getString("containerID", ""));
        } else if ("send_request".equals(uri.getHost())) {
            GSObject params = new GSObject();
            for (String name : uri.getQueryParameterNames()) {
                if (!name.equals("method")) {
                    params.put(name, uri.getQueryParameter(name));
                }
            }
            GSAPI.getInstance().sendRequest(uri.getQueryParameter("method"), params, null, null);
        }
        return true;
    }
}
