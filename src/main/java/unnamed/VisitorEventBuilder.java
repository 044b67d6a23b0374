package unnamed;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyVariation;

import org.json.JSONException;
import org.json.JSONObject;

public final class VisitorEventBuilder {
    // Copied fields
    private final ProjectContext project;

    // Immutable state
    private final OptimizelyExperiment experiment;
    private final CommonParamsAppender payloadAppender;

    /**
     * The experiment must be non-null, because toJsonString reads its id without a check.
     */
    public VisitorEventBuilder(ProjectContext project, OptimizelyExperiment experiment) {
        this.project = project;
        this.experiment = experiment;
        this.payloadAppender = new CommonParamsAppender(project);
    }

    /**
     * Returns the visitor event of this experiment and its active variation as a json string
     * @return the json string, or null if it could not be built
     */
    @SuppressWarnings("unused")
    public final String toJsonString() {
        JSONObject dispatch = new JSONObject();
        try {
            EventParams.putBaseParams(project, dispatch);
            // The base params come first, so this name and the keys below win over any that the
            // base params share.
            dispatch.put("n", "visitor-event");
            dispatch.put("g[]", experiment.getExperimentId());
            OptimizelyVariation activeVariation = experiment.getActiveVariation();
            // The key is "x" plus the experiment id, so experiment "42" gives "x42". With no
            // active variation or variation id, the string "null" is sent rather than leaving the
            // key out.
            dispatch.put("x" + experiment.getExperimentId(), activeVariation != null && activeVariation.getVariationId() != null ? activeVariation.getVariationId() : "null");
            payloadAppender.append(dispatch);
            return dispatch.toString();
        } catch (JSONException exception) {
            // On any JSON failure, no partial payload is returned.
            return null;
        }
    }
}
