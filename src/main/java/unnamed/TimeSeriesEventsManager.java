/*
 * Stores time-series metrics as JSON records through the EventDispatcher and later sends batches
 * of them with SendEventsTask, one task at a time. sendEvents sets currentTask and the task's
 * onPostExecute clears it. RetryHandler reads and raises retryCount. buildContext supplies the
 * device and project tags that each batch carries.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TimeSeriesEventsManager
{
    private static final JsonConverter JSON_CONVERTER = new JsonConverter();

    final ExperimentClient client;
    public final EventDispatcher dispatcher;
    final String baseUrl;
    SendEventsTask currentTask;
    int retryCount;

    public TimeSeriesEventsManager(ExperimentClient client, EventDispatcher dispatcher)
    {
        this.client = client;
        this.dispatcher = dispatcher;
        this.baseUrl = "https://events.mobile.optimizely.com/";
        this.retryCount = 0;
    }

    public final void logEvent(TimeSeriesMetric metric)
    {
        JSONObject metricJson = new JSONObject();
        try {
            // Records stored here have only a metric key, so sendEvents files them as meters.
            metricJson.put("metric", metric.toString());
            this.dispatcher.storeEvent(metricJson.toString(), "optimizely_time_series_events");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final JSONObject buildContext()
    {
        Context context = this.client.context;
        JSONObject tags = new JSONObject();
        // A JSONException stops at the failing key, so the returned tags hold only the keys added
        // before it.
        try {
            tags.put("android_version", DeviceInfo2.getAndroidVersion());
            tags.put("bundle_identifier", DeviceInfo2.getBundleIdentifier(context));
            tags.put("code_revision", this.client.experimentManager.getCodeRevision());
            tags.put("custom_tags", JSON_CONVERTER.toJson(this.client.experimentManager.customTags));
            tags.put("device", DeviceInfo2.getDeviceModel());
            tags.put("is_appstore", DeviceInfo2.isAppStore(context));
            tags.put("project_id", this.client.getProjectId());
            tags.put("sdk_version", SdkInfo.getVersion());
            tags.put("experiments", JSON_CONVERTER.toJson(ExperimentClient.getActiveExperiments()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tags;
    }

    SendEventsTask sendEvents(ArrayList<Pair<Long, String>> eventDetails)
    {
        // Returns null without sending while a task is running or when there is nothing to send.
        if (this.currentTask != null) {
            return null;
        } else if (eventDetails.size() == 0) {
            return null;
        }
        JSONArray meterNames = new JSONArray();
        JSONObject timerValues = new JSONObject();
        List ids = new ArrayList();
        // For example, (1, {"metric":"StartSuccess"}) and (2,
        // {"metric":"WaitForDataFile","timer":120}) give meters ["StartSuccess"], timers
        // {"WaitForDataFile":120} and ids [1, 2]. A later timer with the same metric name
        // overwrites the earlier one, while meter names may repeat.
        for (Pair pair : eventDetails) {
            String data = (String)pair.second;
            try {
                JSONObject details = new JSONObject(data);
                if (details.has("timer")) {
                    String metricName = details.getString("metric");
                    long timerValue = details.getLong("timer");
                    timerValues.put(metricName, timerValue);
                } else {
                    meterNames.put(details.getString("metric"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The id is added even when the record failed to parse, so a successful send also
            // deletes malformed records.
            ids.add(pair.first);
        }
        this.currentTask = new SendEventsTask(this, meterNames, timerValues, ids);
        this.currentTask.executeOnExecutor(ThreadPools.getExecutor(), new Void[0]);
        return this.currentTask;
    }
}
