package com.prinenor.jetstar.mobile.app.data.boxever.remote;

import com.prinenor.jetstar.mobile.app.network.JsonRequestTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

import unnamed.ErrorReporter;
import unnamed.JsonResponseListener;

/**
 * All methods are static and keep no per-call state beyond the shared EXECUTOR.
 */
public class BoxeverTracker {

    private static final String TAG = "BoxeverTracker";

    /* Request Executor Related */
    // executor service
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    /**
     * Track Clicked behavior
     *
     * @param trackingUrl Clicked Tracking url.
     */
    public static void trackClickedBehavior(String trackingUrl) {
        // generated request
        final HttpUriRequest request = generateRequest(trackingUrl);

        // request task
        JsonRequestTask<Void> requestTask = new JsonRequestTask<>(Void.class);

        // execute request
        executeRequest(requestTask, request, new JsonResponseListener<Void>() {
            // The response and status code are ignored, so a failed tracking hit is not acted on.
            @Override
            public void onJsonResponse(Void response, int statusCode) {
            }
        });
    }

    /**
     * Generate request
     *
     * @param url endpoint url
     * @return request object
     */
    private static HttpUriRequest generateRequest(String url) {
        // HttpGet parses the string as a URI, so a malformed url throws IllegalArgumentException
        // and a null url throws before anything is queued.
        return new HttpGet(url);
    }

    /**
     * Execute request
     *
     * @param requestTask         AsyncTask that handles request execution
     * @param request             HttpUriRequest value object
     * @param onJsonResponseListener Listener implementation to be set with the AsyncTask before execution
     */
    private static <T> void executeRequest(final JsonRequestTask<T> requestTask, final HttpUriRequest request, final JsonResponseListener<T> onJsonResponseListener) {

        // set the thread executor
        requestTask.setThreadPool(EXECUTOR);

        // set the on json response listener
        requestTask.setOnJsonResponseListener(onJsonResponseListener);

        // execute the request
        try {
            // A rejected task is reported and dropped, not retried, and the caller never sees the
            // exception.
            requestTask.execute(request);
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
            ErrorReporter.report(e);
        }
    }

}
