/*
 * Sends the message center's HTTP GET requests and relays each response to one registered
 * completion listener. Inbox fetches build their URL from the configuration manager plus the
 * encoded center name, and an in-progress flag allows only one at a time. Rich content requests go
 * straight to a form link without that flag. onResponse clears the flag, turns codes 200 and 202
 * into success and any other code into failure, and copies the body and content type into a new
 * response object.
 */
package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

final class PIOMessageCenterRequestManager extends PIORequestManager {
    private PIORequestCompletionListener mCompletionListener;
    private boolean mRequestInProgress;
    private String mMessageCenterName;
    private String mResponseData;

    @Override
    public final void init(Context context) {
        super.init(context);
    }

    public final void registerCompletionListener(PIORequestCompletionListener completionListener) {
        mCompletionListener = completionListener;
    }

    public final void fetchMessagesForMessageCenter(String messageCenterName) {

        // The flag is cleared only when onResponse receives a non-null response, so calls made
        // while a fetch is pending are dropped.
        if (mRequestInProgress) {
            PIOLogger.v("PIOMCReqM fMFMC Request already in progress... ignoring the new request");
            return;
        }

        // Stored before the URL is built because getRequestUrl reads the name from this field.
        mMessageCenterName = messageCenterName;
        String reqURL = getRequestUrl();

        if (!TextUtils.isEmpty(reqURL)) {
            mRequestInProgress = true;
            Map<String, String> httpRequestData = new HashMap<>();
            httpRequestData.put("httpRequestUrl", reqURL);
            httpRequestData.put("httpRequestHeaderAccept", "application/json");
            httpRequestData.put("httpRequestType", "GET");
            send(httpRequestData);
        } else {
            // An empty URL is reported as a failure at once, with no request sent and the flag
            // left unset.
            notifyCompletionListener(false, null, "Message Center not supported", null);
        }
    }

    /**
     * Sends no Accept header and never sets the in-progress flag, yet its response still clears
     * that flag in onResponse.
     */
    final void fetchRichContentForMessage(String formLink) {
        if (!TextUtils.isEmpty(formLink)) {
            Map<String, String> httpRequestData = new HashMap<>();
            httpRequestData.put("httpRequestUrl", formLink);
            httpRequestData.put("httpRequestType", "GET");
            send(httpRequestData);
        } else {
            notifyCompletionListener(false, null, "Form link is invalid", null);
        }
    }

    @Override
    protected final String getRequestUrl() {
        String requestUrl = PIOConfigurationManager.INSTANCE.composeMessageCenterUrl(mContext, EvdeNorHttpRequestType.TYPE_MESSAGE_CENTER);
        try {
            // Example: the name Primary Inbox is appended as Primary+Inbox, because URLEncoder
            // encodes a space as a plus sign.
            requestUrl += (TextUtils.isEmpty(mMessageCenterName) ? "" : URLEncoder.encode(mMessageCenterName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            PIOLogger.d("PIOMCReqM gRU error: " + e.getMessage());
        }

        return requestUrl;
    }

    @Override
    public final void onResponse(PIOInternalResponse internalResponse) {
        // A null response changes nothing, not even the in-progress flag.
        if (internalResponse != null) {
            mRequestInProgress = false;
            if (internalResponse.getResponseCode() == 200
                    || internalResponse.getResponseCode() == 202) {
                PIOLogger.d("PIOMCReqM oS MC Received Successfully");
                mResponseData = internalResponse.getResponse();
                notifyCompletionListener(true, mResponseData, null, internalResponse.getContentType());

            } else {
                PIOLogger.v("PIOMCReqM oF " + internalResponse.getResponse());
                notifyCompletionListener(false, null, internalResponse.getResponse(), internalResponse.getContentType());
            }
        }
    }

    @Override
    public final void onConnectivityChanged(boolean isConnected) {
        /* Intentionally empty */
    }

    private void notifyCompletionListener(boolean isSuccess, String successData, String errorData, String type) {
        if (mCompletionListener != null) {
            PIOInternalResponse internalResponse = new PIOInternalResponse();
            // Only one of the two data values is copied in, chosen by isSuccess. The content type
            // is passed through unchanged.
            internalResponse.setResponse(isSuccess ? successData : errorData);
            internalResponse.setContentType(type);

            if (isSuccess) {
                mCompletionListener.onSuccess(internalResponse);
            } else {
                mCompletionListener.onFailure(internalResponse);
            }
        }
    }
}
