/*
 * Sends region event payloads as JSON POST requests and resends those the server answers with 429.
 * sendRequest tags each request with a CSV of region id and event name, stores the payload under
 * that tag and passes a parameter map to the inherited send; onResponse decodes the tag back into
 * id and event type for the listeners. A retryable 429 schedules a delayed resend on the main
 * looper instead of notifying anyone. init must run before listeners are registered or requests
 * sent.
 */
package com.evdenor.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Region Request Manager that handles region event related requests
 */

class PIORegionRequestManager extends PIORequestManager {

    private List<PIORegionRequestCompletionListener> mCompletionListeners;
    Handler mThreadHandler;
    /**
     * Shared by all requests of this instance; starts at 0 and is incremented before each delayed
     * resend, so at most four resends (counts 1 to 4) happen in total.
     */
    AtomicInteger mRetryCount;
    /**
     * Payload of the latest sendRequest; used for a resend only when no payload is stored under
     * the response's tag.
     */
    private String mPayloadInfo;
    /**
     * Maps each request's CSV tag to its payload so a resend uses the payload that failed; a later
     * request with the same region and event replaces the entry.
     */
    private final Map<String, String> mPendingPayloads = Collections.synchronizedMap(new HashMap<String, String>());
    private Context mContext;

    @Override
    public void init(Context context) {
        super.init(context);
        mContext = context;
        if (mCompletionListeners == null)
            mCompletionListeners = new ArrayList<>();
        mRetryCount = new AtomicInteger();
        mRetryCount.set(0);
        mThreadHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Does nothing before init, since the list is created there.
     */
    void registerCompletionListener(PIORegionRequestCompletionListener regionCompletionListener) {
        if (mCompletionListeners == null) {
            PIOLogger.v("PIOCRReqM rCL call init first");
            return;
        }
        if (!mCompletionListeners.contains(regionCompletionListener)) {
            mCompletionListeners.add(regionCompletionListener);
        }
    }

    @Override
    protected String getRequestUrl() {
        return PIOConfigurationManager.INSTANCE.getURLForRequestType(EvdeNorHttpRequestType.TYPE_GEOFENCE_BEACON);
    }

    /**
     * With no configured URL the call returns before sending and no listener is told.
     */
    void sendRequest(String payload, String regionId, PIORegionEventType regionEventType) {

        final String url = getRequestUrl();
        mPayloadInfo = payload;
        PIOLogger.d("PIORRM " + "sR " + "url ::" + url);
        PIOLogger.d("PIORRM " + "sR " + "payloadInfo ::" + payload);

        if (TextUtils.isEmpty(url))
            return;

        Map<String, String> map = new HashMap<>();
        map.put("httpRequestUrl", url);
        map.put("payload", payload);
        map.put("httpRequestHeaderAccept", "application/json");
        map.put("httpRequestContentType", "application/json;charset=utf-8");
        map.put("httpRequestType", "POST");
        String[] phase = {regionId, regionEventType.toString()};
        String extra = PIOCommonUtils.toCSV(phase);
        map.put("httpRequestExtraData", extra);
        mPendingPayloads.put(extra, payload);
        send(map);
    }

    @Override
    public void onConnectivityChanged(boolean isAvailable) {

    }

    @Override
    public void onResponse(PIOInternalResponse response) {
        if (response != null && mCompletionListeners != null) {
            // Decided once per response; with the counter at 3 a 429 is still retried, at 4 it is
            // reported as an error.
            boolean canRetry = response.getResponseCode() == 429 && mRetryCount.get() <= 3;
            boolean retryStarted = false;
            for (PIORegionRequestCompletionListener listener : mCompletionListeners) {
                String regionId = null;
                PIORegionEventType pioRegionEventType = null;
                if (!TextUtils.isEmpty(response.getExtra())) {
                    String regionInfo[] = PIOCommonUtils.csvToArray(response.getExtra());
                    // A tag that does not split into exactly two parts leaves id and type null; an
                    // event name that is no constant name makes valueOf throw
                    // IllegalArgumentException.
                    if (regionInfo != null && regionInfo.length == 2) {
                        regionId = regionInfo[0];
                        String eventName = regionInfo[1];
                        if (eventName.startsWith("$"))
                            eventName = eventName.substring(1);
                        pioRegionEventType = PIORegionEventType.valueOf(eventName);
                    }
                }
                // Only 200 and 202 count as success; any other code, including a 429 that cannot
                // be retried, reaches listeners as ERROR_INVALID_RESPONSE_STATUS.
                if (response.getResponseCode() == 200 || response.getResponseCode() == 202) {
                    PIOLogger.v("PIORReqM oS " + response.getResponse());
                    listener.onRegionRequestComplete(response, regionId, pioRegionEventType, null);
                } else {
                    PIOLogger.v("PIORReqM oF " + response.getResponse());
                    // Too many requests: retry later
                    if (canRetry) {
                        // Only the first listener starts the resend, and every listener is skipped
                        // for this response; they hear the outcome when the resent request
                        // answers.
                        if (!retryStarted) {
                            String failedPayload = mPendingPayloads.get(response.getExtra());
                            retryFetch(failedPayload != null ? failedPayload : mPayloadInfo, regionId, pioRegionEventType);
                            retryStarted = true;
                        }
                        continue;
                    }
                    PIORegionException.ERROR_INVALID_RESPONSE_STATUS.setErrorDescription("Error Response: "+response.getResponse());
                    listener.onRegionRequestComplete(response, regionId, pioRegionEventType, PIORegionException.ERROR_INVALID_RESPONSE_STATUS);
                }
            }
        }
    }

    /**
     * The wait comes from the incremented count on a short-lived thread, then the resend is posted
     * on the main looper after that delay; it goes through sendRequest, so it is tagged and stored
     * again.
     */
    private void retryFetch(final String payloadInfo, final String regionId, final PIORegionEventType regionEventType) {

        if (mRetryCount.get() > 3)
            return;

        new Thread(new Runnable() {
            @Override
            public void run() {
                long time = PIOCommonUtils.getWaitTime(mRetryCount.incrementAndGet());
                PIOLogger.d("PIORRM " + "rF " + "waiting " + time + "...");

                mThreadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendRequest(payloadInfo, regionId, regionEventType);
                    }
                }, time);
            }
        }).start();
    }
}
