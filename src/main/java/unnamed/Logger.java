package unnamed;

import android.util.Log;

/**
 * Logging calls whose messages were stripped from the build. Each call logs the calling method.
 */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() { }

    private static String caller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        return stack.length > 2 ? stack[2].toString() : "";
    }

    public static void v() {
        Log.v(TAG, caller());
    }

    public static void d() {
        Log.d(TAG, caller());
    }

    public static void debug() {
        Log.d(TAG, caller());
    }

    public static void warn() {
        Log.w(TAG, caller());
    }

    public static void e() {
        Log.e(TAG, caller());
    }

    public static void error() {
        Log.e(TAG, caller());
    }
}
