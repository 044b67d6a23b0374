/*
 * Instance wrapper for two kinds of fire-and-forget tracking. Experiment events are sent on a new
 * thread through OptimizelyManager. Adobe states carry one key-value pair plus the current
 * culture.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;

import java.util.HashMap;
import java.util.Map;

public final class TrackingHelper {
    public TrackingHelper() {
    }

    public final void trackEventAsync(final String eventName) {
        Thread trackThread = new Thread(new Runnable() {
            @Override
            public void run() {
                OptimizelyManager.trackEvent(eventName);
            }
        });
        // If the send throws, the exception is printed and reported instead of escaping the
        // thread, and the event is lost.
        trackThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                ex.printStackTrace();
                ErrorReporter.report(ex);
            }
        });
        trackThread.start();
    }

    public final void trackEvent(String eventName, final String key, final String value) {
        TrackingDataSupplier trackingDataSupplier = new TrackingDataSupplier() {
            @Override
            public Map<String, Object> getData() {
                Map<String, Object> paramsMap = new HashMap();
                String culture = JsrPreferences.getCulture(JsrApplication.getAppContext());
                // The culture is put after the caller's pair, so a key named "culture" is
                // overwritten. The culture is read when the worker thread runs getData.
                paramsMap.put(key, value);
                paramsMap.put("culture", culture);

                return paramsMap;
            }
        };
        AdobeTracker.trackDataAsync(eventName, trackingDataSupplier);
    }
}
