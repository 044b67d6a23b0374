package unnamed;

import android.util.Log;

import com.prinenor.jetstar.mobile.app.JsrApplication;

/**
 * Debug-build trace points. The messages are built at the call sites; a release build
 * (JsrApplication.isDebug() is false) logs nothing.
 */
public final class DebugLog {
    private static final String TAG = "Jsr";

    private DebugLog() {
    }

    public static void logDebug() {
        if (JsrApplication.isDebug()) {
            Log.d(TAG, "debug");
        }
    }

    public static void log() {
        if (JsrApplication.isDebug()) {
            Log.v(TAG, "trace");
        }
    }

    public static void logInfo() {
        if (JsrApplication.isDebug()) {
            Log.i(TAG, "info");
        }
    }

    public static void notifyHashChanged() {
        if (JsrApplication.isDebug()) {
            Log.d(TAG, "hash changed");
        }
    }
}
