package com.evdenor.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * List-fetch request manager. It reports each outcome to a single completion listener.
 */
class PIOInAppMessageRequestManager extends PIORequestManager {

    private String mResponseData;
    private PIORequestCompletionListener mCompletionListener;
    private boolean mRequestInProgress;

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void registerCompletionListener(PIORequestCompletionListener listener) {
        mCompletionListener = listener;
    }

    /**
     * Attempt to fetch In App Messages from remote service.
     */
    public void fetchInAppMessages() {
        // A call made while a request is pending is dropped, not queued. The flag is cleared only
        // in onResponse, and only for a non-null response.
        if (mRequestInProgress) {
            // Request is already in process, ignore and return...
            PIOLogger.v("PIOIAMMReqM fIAMM Request already in progress... ignoring the new request");
            return;
        }

        // Get the URL to send request to
        String requestUrl = getRequestUrl();

        if (!TextUtils.isEmpty(requestUrl)) {

            // Set before send, so a call arriving during the request is turned away.
            mRequestInProgress = true;
            Map<String, String> params = new HashMap<>();
            params.put("httpRequestUrl", requestUrl);
            params.put("httpRequestHeaderAccept", "application/json");
            params.put("httpRequestType", "GET");
            send(params);
        } else {
            // With no URL, nothing is sent and the listener gets onFailure.
            notifyCompletionListener(false, null, "IAM Fetch not supported", null);
        }
    }

    private void notifyCompletionListener(boolean isSuccess, String responseData, String error, String contentType) {
        if (mCompletionListener != null) {
            // Only body and content type are copied; no status code is set on this response.
            PIOInternalResponse response = new PIOInternalResponse();
            response.setResponse(responseData);
            response.setContentType(contentType);
            if (isSuccess) {
                mCompletionListener.onSuccess(response);
            } else {
                response.setResponse(error);
                mCompletionListener.onFailure(response);
            }
        }
    }

    /**
     * Abstract Method callback for each sub-class to implement their own
     * way to construct request URL.
     *
     * @return - A URL String to which the request will be sent to
     */
    @Override
    protected String getRequestUrl() {
        String url = PIOConfigurationManager.INSTANCE.
                composeIAMFetchUrl(mContext,
                        EvdeNorHttpRequestType.TYPE_INAPP_MSG);
        PIOLogger.i("IAM Pull requestUrl ::" + url);
        return url;
    }


    /**
     * onConnectivityChanged request Manager implementation when connectivity changes
     *
     * @param connected - Boolean - true if we are connected or false if disconnected.
     */
    @Override
    public void onConnectivityChanged(boolean connected) {
        // take no action
    }

    /**
     * Implementation for on response, this class needs to provide their own definition
     *
     * @param response - PIOInternalResponse from Network
     */
    @Override
    public void onResponse(PIOInternalResponse response) {

        if (response != null) {

            mRequestInProgress = false;

            // Response success checks - Both 200 and 202 means success
            if (response.getResponseCode() == 200 ||
                    response.getResponseCode() == 202)  {

                PIOLogger.d("PIOIAMReqM oS IAM Received Successfully");

                // Notify Listener.
                mResponseData = response.getResponse();
                notifyCompletionListener(true, mResponseData, null, response.getContentType());

            } else {

                PIOLogger.v("PIOIAMReqM oF " + response.getResponse());

                notifyCompletionListener(false, null, response.getResponse(), response.getContentType());
            }
        }
    }
}
