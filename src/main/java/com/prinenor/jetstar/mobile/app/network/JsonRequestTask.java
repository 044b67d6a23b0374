/*
 * Runs an HTTP request on a thread pool and delivers the body parsed as T, with the status code,
 * to a listener. The listener, pool and mapper are set through setters before execute. execute
 * adds the task to the static allRunningTasks list and submits a JsonRequestTask$1, which fills
 * content and statusCode, calls the listener and removes the task. cancelAllRunningTasks flags
 * every registered task, so their listeners receive (null, 0).
 */
package com.prinenor.jetstar.mobile.app.network;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prinenor.jetstar.mobile.app.data.Mapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.client.methods.HttpUriRequest;

import unnamed.JsonResponseListener;

public class JsonRequestTask<T> {

    private static final int NUM_THREADS = 3;

    /**
     * Shared by all tasks that don't call setThreadPool, so at most three of them run at once and
     * the rest queue.
     */
    private static ExecutorService basePool = Executors.newFixedThreadPool(NUM_THREADS);

    /**
     * A synchronized list guards single calls only; iterating over it needs the explicit lock
     * taken in cancelAllRunningTasks.
     */
    static final List<JsonRequestTask<?>> allRunningTasks = Collections.synchronizedList(new ArrayList<JsonRequestTask<?>>());

    Class<T> type;
    JsonResponseListener<T> listener;
    T content;
    int statusCode;
    ObjectMapper mapper = Mapper.instance;

    /**
     * Volatile because cancel() is called on a caller thread while the flag is read on a pool
     * thread.
     */
    volatile boolean cancelled;

    private ExecutorService pool;

    public JsonRequestTask(Class<T> type) {
        this.type = type;
        pool = basePool;
    }

    public void cancel() {
        this.cancelled = true;
    }

    public void setOnJsonResponseListener(JsonResponseListener<T> l) {
        listener = l;
    }

    public void setThreadPool(ExecutorService s) {
        this.pool = s;
    }

    public void setMapper(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    /**
     * The runnable reads type, mapper and listener on the pool thread, so these should be set
     * before this call.
     */
    public void execute(final HttpUriRequest request) {
        allRunningTasks.add(this);
        this.pool.submit(new JsonRequestTask$1(this, request));
    }

    /**
     * Each byte read becomes one char, so for example 0x41 gives 'A'. On IOException it returns
     * the text read so far.
     */
    private StringBuilder inputStreamToStringBuilder(InputStream is) {
        StringBuilder sb = null;
        try {
            sb = new StringBuilder();
            int data;
            while ((data = is.read()) != -1) {
                sb.append((char) data);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb;
    }

    public static void cancelAllRunningTasks() {
        // Flags the tasks under the list's lock and removes them afterwards, so the list is not
        // changed while it is being iterated. A pool thread removing the same task in its finally
        // block does no harm.
        ArrayList<JsonRequestTask> doneList = new ArrayList<JsonRequestTask>();
        synchronized (allRunningTasks) {
            for (JsonRequestTask t : allRunningTasks) {
                t.cancel();
                doneList.add(t);
            }
        }
        for (JsonRequestTask t : doneList) {
            allRunningTasks.remove(t);
        }
    }

}
