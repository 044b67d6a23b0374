/*
 * Builds a goal's conversion event from every experiment the current user has visited that lists
 * this goal. buildJson is the protected hook that subclasses extend, and toJsonString serializes
 * its result. The JSON is null when no experiment matches or when filling it fails. getDecisions
 * rebuilds the same match list on each call and maps it to decisions.
 */
package unnamed;

import com.optimizely.JSON.OptimizelyExperiment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExperimentEventBuilder {
    // Immutable state
    private final ProjectContext project;
    private final String goalId;
    private final String eventName;
    private final CommonParamsAppender payloadAppender;

    public ExperimentEventBuilder(ProjectContext project, String goalId, String eventName) {
        this.project = project;
        this.goalId = goalId;
        // A null event name is stored as an empty string, so it is never passed on as null.
        this.eventName = eventName == null ? "" : eventName;
        this.payloadAppender = new CommonParamsAppender(project);
    }

    /**
     * Returns the json representation of the experiments visited for this goal
     * @return JSONObject
     */
    @SuppressWarnings("unused")
    protected JSONObject buildJson() {
        List<OptimizelyExperiment> experiments = getMatchingExperiments();
        // With no matching experiments no event is built, so toJsonString returns null.
        if (!experiments.isEmpty()) {
            JSONObject dispatch = new JSONObject();
            try {
                EventParams.putConversionParams(project, goalId, eventName, experiments, dispatch);
                payloadAppender.append(dispatch);
            } catch (JSONException e) {
                // A JSON failure discards the whole object instead of returning a partly filled
                // event.
                dispatch = null;
            }
            return dispatch;
        }
        return null;
    }

    /**
     * @return a list of experiments that have been visited by the current user
     */
    private List<OptimizelyExperiment> getMatchingExperiments() {
        List<OptimizelyExperiment> experiments = new ArrayList<>();

        for (Map.Entry<String, OptimizelyExperiment> entry : project.experimentManager.allExperiments.entrySet()) {
            OptimizelyExperiment exp = entry.getValue();
            // An experiment counts only if it has an id and an active variation, was visited at
            // least once, and lists this goal.
            if (
                    exp != null
                 && exp.getExperimentId() != null
                 && exp.getActiveVariation() != null
                 && exp.getVisitedCount() > 0
                 && project.experimentManager.isGoalForExperiment(goalId, exp.getExperimentId())) {
                    experiments.add(exp);
            }
        }

        return experiments;
    }

    /**
     * The list is recomputed on each call, so it reflects experiment state at call time.
     */
    public final List<Decision> getDecisions() {
        List<OptimizelyExperiment> experiments = getMatchingExperiments();
        List<Decision> decisions = new ArrayList<>(experiments.size());
        for (OptimizelyExperiment experiment : experiments) {
            decisions.add(DecisionTracker.toDecision(project.experimentManager, experiment));
        }

        return decisions;
    }

    public final String toJsonString() {
        JSONObject json = buildJson();
        return json != null ? json.toString() : null;
    }

}
