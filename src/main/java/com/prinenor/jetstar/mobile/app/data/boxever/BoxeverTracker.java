/*
 * Sends HTTP GET tracking calls for clicked and viewed behaviour to a given URL and ignores every
 * response. The requests run on one shared pool of threads. A static flag is also kept for callers
 * to toggle around a view action: init and startTrackingViewAction reset it to false, and
 * stopTrackingViewAction sets it to true.
 */
package com.prinenor.jetstar.mobile.app.data.boxever;

import com.prinenor.jetstar.mobile.app.network.JsonRequestTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

import unnamed.JsonResponseListener;
import unnamed.ErrorReporter;

public class BoxeverTracker {

    private static final String TAG = "BoxeverTracker";

    /**
     * Shared by all requests, so at most three run at once. Further tasks wait in the pool's
     * queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    /**
     * Static, so one value is shared by every caller. It stays false until stopTrackingViewAction
     * is called.
     */
    private static boolean isViewActionTracked;

    public static void init() {
        isViewActionTracked = false;
    }

    public static void trackClickedBehavior(String url) {
        HttpUriRequest request = generateRequest(url);
        executeRequest(new JsonRequestTask<>(Void.class), request, new JsonResponseListener<Void>() {
            @Override
            public void onJsonResponse(Void response, int responseCode) {
                //Response is ignored, both success and failure are treated the same
            }
        });
    }

    public static void trackViewedBehavior(String url) {
        HttpUriRequest request = generateRequest(url);
        executeRequest(new JsonRequestTask<>(Void.class), request, new JsonResponseListener<Void>() {
            @Override
            public void onJsonResponse(Void response, int responseCode) {
                //Response is ignored, both success and failure are treated the same
            }
        });
    }

    private static HttpUriRequest generateRequest(String url) {
        return new HttpGet(url);
    }

    private static <T> void executeRequest(JsonRequestTask<T> requestTask, HttpUriRequest request, JsonResponseListener<T> listener) {
        // The pool and the listener are set before execute, so the task runs on EXECUTOR and
        // reports to the listener.
        requestTask.setThreadPool(EXECUTOR);
        requestTask.setOnJsonResponseListener(listener);

        try {
            requestTask.execute(request);
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
            ErrorReporter.logException(e);
        }
    }

    public static void startTrackingViewAction() {
        isViewActionTracked = false;
    }

    public static void stopTrackingViewAction() {
        isViewActionTracked = true;
    }

    public static boolean isViewActionTracked() {
        return isViewActionTracked;
    }
}
