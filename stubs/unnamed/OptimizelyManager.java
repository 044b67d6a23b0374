// A stand-in for the Optimizely SDK's app-facing facade (A/B experiments). No experiment service
// is reachable from here: variables keep the defaults the app passes, events are only logged, and
// start checks the token form (<key>~<projectId>) and reports the result to the listener.
package unnamed;

import android.app.Application;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OptimizelyManager {
    private static final String TAG = "Optimizely";
    private static final Map<String, OptimizelyVariable<?>> variables = new ConcurrentHashMap<>();

    private OptimizelyManager() {
    }

    public static OptimizelyVariable<Boolean> getBooleanVariable(String key, boolean defaultValue) {
        OptimizelyVariable<Boolean> variable = new OptimizelyVariable<>(key, defaultValue);
        variables.put(key, variable);
        return variable;
    }

    public static OptimizelyVariable<String> getStringVariable(String key, String defaultValue) {
        OptimizelyVariable<String> variable = new OptimizelyVariable<>(key, defaultValue);
        variables.put(key, variable);
        return variable;
    }

    public static boolean startWithToken(String token, Application application, OptimizelyListener listener) {
        int separator = token != null ? token.indexOf('~') : -1;
        boolean valid = separator > 0 && separator < token.length() - 1;
        if (listener != null) {
            if (valid) {
                listener.onStart();
            } else {
                listener.onStartFailed("Invalid Optimizely API Token");
            }
        }
        return valid;
    }

    public static void trackEvent(String eventName) {
        Log.d(TAG, "event " + eventName);
    }
}
