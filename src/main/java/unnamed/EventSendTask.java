/*
 * Sends stored events to the log server as HTTPS GET requests on an AsyncTask background thread,
 * then deletes the ones that were accepted. Each input pair holds a stored row id and the event's
 * JSON text. The JSON fields, plus a "tsent" send time in seconds, become the query string. Ids of
 * events answered with a 2xx status are collected and removed from the event store in one call,
 * and events that failed stay stored. The task clears the manager's sendTask once it finishes, and
 * SendEventsHandler starts a new task only while that field is null.
 */
package unnamed;

import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Pair;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task/handler to send events to the server, then delete them from local storage.
 */
/*package*/ final class EventSendTask extends AsyncTask {
    // Copied fields
    final EventsManager manager;

    EventSendTask(EventsManager manager) {
        this.manager = manager;
    }

    @Override
    @SafeVarargs
    protected final Object doInBackground(Object... eventsAndTimes) {
        // The cast succeeds because callers pass an array created as new Pair[n], so the varargs
        // array really is a Pair array; an array created as Object[] would throw
        // ClassCastException here.
        return sendEvents((Pair<Long, String>[]) eventsAndTimes);
    }

    @SafeVarargs
    private Void sendEvents(Pair<Long, String>... events) {
        OkHttpClient httpClient = manager.project.httpClient;

        // create a place to hold events that *did* get sent properly
        List<Long> ids = new ArrayList<>();

        // loop through and send events to server
        for (Pair<Long, String> idEventPair : events) {
            try {
                String eventURL;
                Request request;
                int statusCode;

                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https")
                        .authority(manager.project.getProjectId() + ".log.optimizely.com")
                        .appendPath("event");
                // If the stored text is not valid JSON, the exception is swallowed and the request
                // still goes out with only the bare path and no query parameters.
                try {
                    // Parse existing JSON to store as URL params.
                    JSONObject jsonData = new JSONObject(idEventPair.second);
                    // Time the event was sent, in seconds.
                    jsonData.put("tsent", Long.toString(System.currentTimeMillis() / 1000));

                    // Serialize to URL params.
                    Iterator<String> keys = jsonData.keys();
                    if (keys != null) {
                        while (keys.hasNext()) {
                            String key = keys.next();
                            builder.appendQueryParameter(key, jsonData.getString(key));
                        }
                    }
                } catch (JSONException exception) {
                    // Ignore.
                }

                eventURL = builder.build().toString();

                request = new Request.Builder().url(eventURL).build();
                // The call is synchronous, which is allowed here only because this runs off the
                // main thread; an IOException is caught per event, so one failure does not stop
                // the rest of the loop.
                Response response = httpClient.newCall(request).execute();
                if (response != null) {
                    statusCode = response.code();
                    // Closing the body releases the underlying connection, because the response
                    // content is never read.
                    response.body().close();
                } else {
                    // A missing response is counted as a client error, so the event is not added
                    // to the sent ids and stays in the store.
                    statusCode = 400;
                }

                if (statusCode >= 200 && statusCode < 300) {
                    // send success
                    ids.add(idEventPair.first);
                    // A success resets the shared backoff counter to 0, and BackoffSendHandler's
                    // power-of-two test accepts 0, so its next retry is not held back.
                    manager.backoff = 0;
                } else {
                    // error communicating with server
                    manager.project.logWithLevel(true, "OptimizelyEventsManager", "Error sending log to server. Got status code %1$d", new Object[]{statusCode});
                }
            } catch (ParseException e) {
                manager.project.logWithLevel(true, "OptimizelyEventsManager", "Error parsing server response while sending event: " + e.getLocalizedMessage(), new Object[0]);
            } catch (IOException e) {
                manager.project.logWithLevel(true, "OptimizelyEventsManager", "Error receiving server response while sending event. Please check your network connection: " + e.getLocalizedMessage(), new Object[0]);
            }
        }

        // Only the ids of successful sends are removed, and the call is made even when that list
        // is empty.
        if (!manager.eventStore.removeEvents("optimizely_events", ids).isSuccessful()) {
            manager.project.logWithLevel(true, "OptimizelyEventsManager", "Error clearing events that were sent to the server", new Object[0]);
        }

        manager.project.logDebug("OptimizelyEventsManager", "Sent %d events.", ids.size());

        return null;
    }

    @Override
    @SuppressWarnings("unused")
    protected final void onPostExecute(Object arg) {
        // onPostExecute runs on the main thread after the loop ends, so clearing the field here is
        // what lets SendEventsHandler start the next batch.
        manager.sendTask = null;
    }
}
