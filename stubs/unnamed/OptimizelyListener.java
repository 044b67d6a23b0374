// A stand-in for the Optimizely SDK's start listener; apps override the callbacks they need.
package unnamed;

public class OptimizelyListener {
    public void onStart() {
    }

    public void onStartFailed(String errorMessage) {
    }
}
