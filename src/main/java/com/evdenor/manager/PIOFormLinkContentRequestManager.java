/*
 * Fetches a caller-given form link URL with a GET request and reports the body, or an error
 * message, to a single completion listener along with the caller's data string. The data is sent
 * as the request's extra data. onResponse passes whatever getExtra returns back to the listener,
 * so results can be matched to requests.
 */
package com.evdenor.manager;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/** we use this class to fetch the content for the form link. we use the {@link PIOFormLinkCompletionListener} to notify
 * the caller of errors or completion of requests performed on this class.
 */
class PIOFormLinkContentRequestManager extends PIORequestManager {

    private boolean mRequestInProgress;
    /**
     * Body of the most recent successful response; failures leave it unchanged.
     */
    private String mResponseData;
    private PIOFormLinkCompletionListener mCompletionListener;


    public void registerCompletionListener(PIOFormLinkCompletionListener completionListener) {
        // Only one listener is kept, and registering again replaces it.
        mCompletionListener = completionListener;
    }

    /**
     * The URL comes from the caller rather than from getRequestUrl, which returns null here.
     */
    public synchronized void fetchContentForFormLinkURL(String formLinkURL, String data) {

        if (!TextUtils.isEmpty(formLinkURL)) {
            Map<String, String> requestParams = new HashMap<>();
            requestParams.put("httpRequestUrl", formLinkURL);
            requestParams.put("httpRequestType", "GET");
            requestParams.put("httpRequestExtraData", data);

            super.send(requestParams);
        }else {
            // An empty or null URL fails at once on the calling thread, and no request is sent.
            notifyCompletionListener(false, null,"Form link is invalid", data);
        }
    }

    /**
     * Without a listener the result is dropped. Failure callbacks carry message as the response
     * body.
     */
    private void notifyCompletionListener(boolean success, String response, String message, String data) {
        if (mCompletionListener != null) {
            PIOInternalResponse internalResponse = new PIOInternalResponse();
            internalResponse.setResponse(success ? response : message);
            if(success) {
                mCompletionListener.onSuccess(internalResponse, data);
            }else{
                mCompletionListener.onFailure(internalResponse, data);
            }
        }
    }

    @Override
    public void onResponse(PIOInternalResponse internalResponse) {

        if (internalResponse == null) {
            return;
        }

        PIOLogger.d("PIOFCRM oR FormLink response ::" + internalResponse.getResponse());

        mRequestInProgress = false;
        // Read before the status check so that both the success and failure callbacks carry it.
        String formLinkData = internalResponse.getExtra();

        // Only 200 and 202 count as success; for any other code the response body becomes the
        // failure message.
        if (internalResponse.getResponseCode() == HttpURLConnection.HTTP_OK ||
                internalResponse.getResponseCode() == HttpURLConnection.HTTP_ACCEPTED) {
            PIOLogger.d("PIOIAMReqM oS IAM Received Successfully");
            mResponseData = internalResponse.getResponse();
            notifyCompletionListener(true, mResponseData, null, formLinkData);
        }else {
            PIOLogger.v("PIOIAMReqM oF "+internalResponse.getResponse());
            notifyCompletionListener(false, null, internalResponse.getResponse(), formLinkData);
        }

    }


    @Override
    public void onConnectivityChanged(boolean flag) {

    }

    @Override
    protected String getRequestUrl() {
        return null;
    }
}
