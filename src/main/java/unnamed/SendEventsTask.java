/*
 * Posts one batch of stored time-series metrics as JSON to the manager's baseUrl on an AsyncTask
 * worker thread. On a 2xx reply it deletes those events from the dispatcher's store by id. The
 * request body is built once in the constructor, on the caller's thread, from the meters, the
 * timers, the context tags and the user id. onPostExecute clears the manager's currentTask, which
 * lets sendEvents start the next batch.
 */
package unnamed;

import android.net.ParseException;
import android.os.AsyncTask;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SendEventsTask extends AsyncTask<Void, Void, Void>
{
    final TimeSeriesEventsManager manager;
    final String body;
    private final List<Long> timers;

    public SendEventsTask(TimeSeriesEventsManager manager, JSONArray meters, JSONObject timers, List<Long> ids)
    {
        this.manager = manager;
        // The timers field holds the event row ids, which are used only to delete the sent events.
        this.timers = ids;
        JSONObject message = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("meters", meters);
            params.put("timers", timers);
            params.put("tags", manager.buildContext());
            params.put("user", this.manager.client.getUserId(this.manager.client.context));
            // If any put throws, the later keys are skipped; because param1 is added last, the
            // body is then just {}.
            message.put("param1", params);
        } catch (JSONException e) {
            this.manager.client.logWithLevel(true, "OptimizelyTimeSeriesEventsManager", "Error converting to JSON", new Object[0]);
        }
        this.body = message.toString();
    }

    private Void postEvents()
    {
        try {
            OkHttpClient client = this.manager.client.okHttpClient;
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), this.body);
            Request request = new Request.Builder().url(this.manager.baseUrl).post(requestBody).build();
            Response response = client.newCall(request).execute();
            // A null response counts as status 400 and so falls into the error branch.
            int statusCode = response != null ? response.code() : 400;
            // The body is closed unread so the connection can be released.
            if (response != null && response.body() != null) {
                response.body().close();
            }
            boolean success = statusCode >= 200 && statusCode < 300;
            if (success) {
                // Events are deleted only after a 2xx reply; on any other status or a caught
                // exception they stay stored for a later send.
                this.manager.dispatcher.removeEvents("optimizely_time_series_events", this.timers);
            } else {
                this.manager.client.logWithLevel(true, "OptimizelyTimeSeriesEventsManager", "Error sending log to server. Got status code %1$d", new Object[]{statusCode});
            }
        } catch (ParseException e) {
            this.manager.client.logWithLevel(true, "OptimizelyTimeSeriesEventsManager", "Error parsing server response; %1$s", new Object[]{e.getLocalizedMessage()});
        } catch (IOException e) {
            this.manager.client.logWithLevel(true, "OptimizelyTimeSeriesEventsManager", "Error reading server response; %1$s", new Object[]{e.getLocalizedMessage()});
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result)
    {
        this.manager.currentTask = null;
    }

    @Override
    protected final Void doInBackground(Void[] params)
    {
        return postEvents();
    }
}
