/*
 * Resolves a typed value for one variable key, falling back to a default. Before start the default
 * is returned, in EDIT mode the store's variable map decides, and otherwise the key is logged as
 * accessed and active experiment variations are searched for it.
 */
package unnamed;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyVariable;
import com.optimizely.JSON.OptimizelyVariation;

import java.util.List;
import java.util.Map;

public class VariableHandle<T> {
    private final String key;
    private final T defaultValue;
    private final VariableStore owner;

    protected VariableHandle(String key, T defaultValue, VariableStore owner) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    public final T getValue() {
        try {
            VariableStore owner = this.owner;
            String key = this.key;
            T defaultValue = this.defaultValue;

            if (!owner.client.isStarted()) {
                owner.client.logWithLevel(true, "OptimizelyVariables", "Warning: variable %s evaluated before Optimizely was started. Default value returned.", new Object[]{key});
                return defaultValue;
            }

            // In EDIT mode an unknown key yields null rather than the default, and no usage is
            // recorded.
            if (SdkClient.getMode() == Mode.EDIT) {
                OptimizelyVariable var = owner.variables.get(key);
                return var != null ? (T)VariableConverter.convert(owner.client, var) : null;
            }

            // The key is recorded as accessed before any experiment is checked, even when the
            // default ends up returned.
            owner.client.experimentManager.usageTracker.accessedKeys.add(key);

            // Experiments are scanned in the map's iteration order, and the first active variation
            // holding the key with a non-null value wins.
            for (Map.Entry<String, OptimizelyExperiment> e : owner.client.experimentManager.experiments.entrySet()) {
                OptimizelyExperiment experiment = e.getValue();
                if (experiment == null) continue;

                OptimizelyVariation var = experiment.getActiveVariation();
                if (var == null) continue;

                List<OptimizelyVariable> variables = var.getVariables();
                if (variables == null) {
                    owner.client.logDebug("OptimizelyVariables", "Missing variables for experiment %s, variation %s", experiment.getExperimentId(), var.getVariationId());
                    continue;
                }

                for (OptimizelyVariable variable : variables) {
                    if (key.equals(variable.getVariableKey())) {
                        // The experiment is activated on any key match, even when its value is
                        // null and the scan goes on to later experiments.
                        ExperimentActivator.activate(experiment, owner.client);
                        if (variable.getValue() != null) {
                            owner.client.logDebug("OptimizelyVariables", "Returning value %1$s for variable key %2$s", variable.getValue(), key);
                            return (T)VariableConverter.convert(owner.client, variable);
                        }
                    }
                }
            }

            owner.client.logDebug("OptimizelyVariables", "Returning default value %1$s for variable key %2$s", defaultValue, key);
            return defaultValue;
        } catch (ClassCastException ex) {
            return defaultValue;
        }
    }
}
