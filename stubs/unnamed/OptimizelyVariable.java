// A stand-in for the Optimizely SDK's app-facing variable handle. The stand-in runs no
// experiments, so every variable holds the default the app registered it with.
package unnamed;

public class OptimizelyVariable<T> {
    private final String key;
    private final T defaultValue;

    OptimizelyVariable(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return defaultValue;
    }
}
