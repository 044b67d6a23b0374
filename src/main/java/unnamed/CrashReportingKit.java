/*
 * Installs, at most once per process, a default uncaught-exception handler. That handler reports
 * the throwable through ErrorReporter and then passes it on to whatever default handler was
 * installed before.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Starts crash reporting: uncaught exceptions are handed to ErrorReporter before the default
 * handler runs.
 */
public final class CrashReportingKit {
    private static final String TAG = "CrashReporting";
    /**
     * Set under the class lock in start(); a second start() returns early, so the handler is never
     * chained onto itself.
     */
    private static boolean started;

    private CrashReportingKit() {
    }

    public static synchronized void start(Context context, ErrorReporter... reporters) {
        if (started) {
            return;
        }
        started = true;
        // Captured before it is replaced so that the new handler can delegate to it. It is null
        // when no default handler was set, and in that case only the report runs.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                ErrorReporter.report(throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
        Log.i(TAG, "crash reporting started for " + (context != null ? context.getPackageName() : "unknown"));
    }

    public static boolean isStarted() {
        return started;
    }
}
