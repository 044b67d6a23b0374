// A stand-in for the Gigya SDK's GSWebBridgeListener (events from a page attached to the bridge).
package com.gigya.socialize.android.event;

import android.webkit.WebView;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.android.GSLoginRequest;

public interface GSWebBridgeListener {
    void onPluginEvent(WebView webView, GSObject event, String containerId);

    void beforeLogin(WebView webView, GSLoginRequest.LoginRequestType requestType, GSObject params);
}
