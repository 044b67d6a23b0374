/*
 * Runs a JsonRequestTask's request on a pool thread and reports the result. It executes the
 * request through HttpClientHolder, stores the status code and the Jackson-parsed body in the
 * task's fields, drains the response entity, and then calls the listener. The listener gets (null,
 * 0) when the task is cancelled or an unexpected exception escapes. The task is removed from
 * allRunningTasks on every path.
 */
package com.prinenor.jetstar.mobile.app.network;

import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

import unnamed.HttpClientHolder;
import unnamed.AppBootstrap;

final class JsonRequestTask$1 implements Runnable {
    final JsonRequestTask task;

    final HttpUriRequest request;

    JsonRequestTask$1(JsonRequestTask task, HttpUriRequest request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            HttpResponse httpResponse = HttpClientHolder.executeFollowingRedirects(request);
            try {
                if (httpResponse != null) {
                    // The status code is stored before parsing, so the IOException branch and the
                    // listener still see it when reading the body fails.
                    task.statusCode = httpResponse.getStatusLine().getStatusCode();
                    if (httpResponse.getEntity() != null) {
                        // Maps the body stream to task.type. If mapping fails, content keeps its
                        // earlier value, which is null for a new task.
                        task.content = task.mapper.readValue(httpResponse
                                .getEntity().getContent(), task.type);
                    }
                }
            } catch (JsonMappingException e) {
                new StringBuilder()
                        .append("JsonMappingException ")
                        .append(e.getMessage());
                // After a mapping or IO error the listener is still called below, with whatever
                // status code and content were set.
                AppBootstrap.initStepFour();
            } catch (IOException e) {
                new StringBuilder()
                        .append("IO Exception ")
                        .append(request.getURI().toString())
                        .append(" HTTP Status Code: ")
                        .append(task.statusCode);
                AppBootstrap.initStepFour();
                e.printStackTrace();
            } finally {
                // consumeContent drains the entity whether or not parsing succeeded.
                if (httpResponse != null) {
                    try {
                        HttpEntity resEntity = httpResponse.getEntity();
                        if (resEntity != null) {
                            resEntity.consumeContent();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (task.listener != null) {
                // Cancelling only changes what the listener receives; by this point the request
                // has already run.
                if (task.cancelled) {
                    task.listener.onJsonResponse(null, 0);
                } else {
                    task.listener.onJsonResponse(task.content, task.statusCode);
                }

            }
        } catch (Exception e) {
            // This is also reached when the listener itself throws, so the listener can be called
            // a second time with (null, 0).
            e.printStackTrace();
            if (task.listener != null) {
                task.listener.onJsonResponse(null, 0);
            }
        } finally {
            task.allRunningTasks.remove(task);
        }
    }
}
