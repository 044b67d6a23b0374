/*
 * Sends crash-report JSON as a POST to the URL configured for crash reports and passes each
 * response on to every registered completion listener. init must be called on the single instance
 * before registerCompletionListener, because the listener list is created there. A 200 or 202
 * answer counts as success and any other code as failure.
 */
package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PIOCrashLogRequestManager extends PIORequestManager {

    private static PIOCrashLogRequestManager INSTANCE;
    private List<PIOCompletionListener> mCompletionListeners;

    private PIOCrashLogRequestManager() {
    }

    /**
     * Lazily created single instance shared by every caller.
     */
    public static PIOCrashLogRequestManager getInstance() {
        if (INSTANCE == null)
            INSTANCE = new PIOCrashLogRequestManager();
        return INSTANCE;
    }

    @Override
    public final void init(Context context) {

        super.init(context);

        // Created only once, so calling init again keeps the listeners already registered.
        if (mCompletionListeners == null)
            mCompletionListeners = new ArrayList<>();
    }

    final void registerCompletionListener(PIOCompletionListener listener) {

        if (mCompletionListeners == null) {
            PIOLogger.w("PIOCRReqM rCL call init first");
            return;
        }

        // Duplicates are ignored, so a listener registered twice is still notified once per
        // response.
        if (!mCompletionListeners.contains(listener))
            mCompletionListeners.add(listener);
    }

    // responsible for building the request data and sending it
    final void sendCrashLog(String payload) {

        String requestUrl = getRequestUrl();
        PIOLogger.d("PIOCRReqM sCL Request Url: " + requestUrl);
        // With no configured URL, nothing is sent and no listener is called back.
        if (!TextUtils.isEmpty(requestUrl)) {
            Map<String, String> urlPropertyMap = new HashMap<>();
            urlPropertyMap.put("httpRequestUrl", requestUrl);
            urlPropertyMap.put("httpRequestContentType", "application/json");
            urlPropertyMap.put("httpRequestType", "POST");
            urlPropertyMap.put("payload", payload);

            super.send(urlPropertyMap);
        }
    }

    @Override
    protected final String getRequestUrl() {
        // return current request url according to the type
        return PIOConfigurationManager.INSTANCE.getURLForRequestType(EvdeNorHttpRequestType.TYPE_CRASH_REPORT);
    }

    @Override
    public final void onResponse(PIOInternalResponse internalResponse) {

        // A null response, or a response arriving before init, is dropped silently.
        if (internalResponse == null || mCompletionListeners == null)
            return;

        for (PIOCompletionListener pioCompletionListener : mCompletionListeners) {
            // Each listener gets exactly one call per response: 200 or 202 goes to onSuccess, and
            // any other code, for example 500, goes to onFailure with the response body.
            if (internalResponse.getResponseCode() == HttpURLConnection.HTTP_OK ||
                    internalResponse.getResponseCode() == HttpURLConnection.HTTP_ACCEPTED) {
                PIOLogger.d("PIOCRReqM oS " + internalResponse.getResponse());
                pioCompletionListener.onSuccess(internalResponse.getResponse());
                continue;
            }

            PIOLogger.w("PIOCRReqM oF " + internalResponse.getResponse());
            pioCompletionListener.onFailure(internalResponse.getResponse());
        }
    }

    @Override
    public final void onConnectivityChanged(boolean flag) {

    }
}
