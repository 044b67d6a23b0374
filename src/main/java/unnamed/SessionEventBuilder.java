/*
 * Variant for session goals: it takes the parent's conversion JSON and replaces its time with the
 * session start. It also adds the session length as "v", both in seconds.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionEventBuilder extends ExperimentEventBuilder {
    // Immutable state
    private final long sessionStart;
    private final long sessionDuration;

    public SessionEventBuilder(ProjectContext project, String goalId, String eventName, long sessionStart, long sessionDuration) {
        super(project, goalId, eventName);
        this.sessionStart = sessionStart;
        this.sessionDuration = sessionDuration;
    }

    @Override
    protected final JSONObject buildJson() {
        JSONObject dispatch = super.buildJson();
        if (dispatch != null) {
            // Replace the time with the session start time
            try {
                // The parent's time is removed first so the start time replaces it. For example, a
                // start of 1000 and a duration of 45 give time "1000" and v "45".
                dispatch.remove("time");
                dispatch.put("time", Long.toString(sessionStart));
                dispatch.put("v", Long.toString(sessionDuration));
            } catch (JSONException ignored) {
                // Failed to add time and/or duration.
            }
        }
        return dispatch;
    }
}
