package com.evdenor.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.JobIntentService;

import java.util.HashMap;
import java.util.Map;

// Responsible for instantiating and making the API call using the JobIntentService 'PIOAPIConnectorService'
final class PIOAPIConnector {

    // Method to initiate the API call and register the result-callback listener
    public final void connectUrl(Context context, Map<String, String> reqParamsMap, PIOAPICompletionListener pioAPICompletionListener) {

        PIOCommonUtils.dumpMap(reqParamsMap);

        // ResultReceiver object to handle 'sending of result data'
        PIOAPIResultReceiver resultReceiver = new PIOAPIResultReceiver(new Handler(Looper.getMainLooper()));

        // Registering the PIOAPICompletionListener to get callback
        resultReceiver.registerPIOCompletionListener(pioAPICompletionListener);

        // Object representing parameters needed to send the network request -
        // GET or POST, URL, User-agent, content-type etc...
        HashMap<String, String> reqParams = new HashMap<>(reqParamsMap);

        // intent service init, setting extras and component name
        Intent pushIOAPIConnectorServiceIntent = new Intent(context, PIOAPIConnectorService.class);
        // The caller's map is copied into a HashMap because putExtra needs a Serializable value.
        // Later changes to the caller's map do not reach the request.
        pushIOAPIConnectorServiceIntent.putExtra("requestParams", reqParams);
        pushIOAPIConnectorServiceIntent.putExtra("resultReceiver", resultReceiver);
        // JobIntentService expects the same job id for every enqueue of one service class, so keep
        // 3000 fixed.
        pushIOAPIConnectorServiceIntent.setClassName(context, PIOAPIConnectorService.class.getName());

        // starting the work
        JobIntentService.enqueueWork(context, PIOAPIConnectorService.class, 3000, pushIOAPIConnectorServiceIntent);
    }
}
