package unnamed;

import android.util.Log;

/**
 * Debug log of the location and repository code. The messages were stripped from the calls, so
 * each call logs the place it was made from.
 */
public final class AppLog {
  private static final String TAG = "AppLog";

  private AppLog() {
  }

  public static void debug() {
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(TAG, caller());
    }
  }

  public static void error() {
    Log.e(TAG, caller());
  }

  private static String caller() {
    StackTraceElement[] trace = new Throwable().getStackTrace();
    return trace.length > 2 ? trace[2].toString() : "";
  }
}
