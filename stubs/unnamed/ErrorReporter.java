// A stand-in for the crash-reporting SDK facade (ErrorReporter): the vendor artifact is not
// served by any registry, so reports, breadcrumbs and custom keys go to logcat instead.
package unnamed;

import android.util.Log;

public class ErrorReporter {
	private static final String TAG = "ErrorReporter";

	public static void report(Throwable throwable) {
		Log.e(TAG, "report", throwable);
	}

	public static void report(Throwable throwable, String message) {
		Log.e(TAG, message, throwable);
	}

	public static void report(String message) {
		Log.i(TAG, String.valueOf(message));
	}

	public static void report(String key, Object value) {
		setKey(key, String.valueOf(value));
	}

	public static void logException(Throwable throwable) {
		Log.w(TAG, "logException", throwable);
	}

	public static void log(String message) {
		Log.d(TAG, String.valueOf(message));
	}

	public static void setKey(String key, String value) {
		Log.d(TAG, "key " + key + " = " + value);
	}

	public static void setKey(String key, boolean value) {
		setKey(key, String.valueOf(value));
	}

	public static void setFlag(String key, boolean value) {
		setKey(key, String.valueOf(value));
	}

	public static void setCustomKey(String key, boolean value) {
		setKey(key, String.valueOf(value));
	}

	public static void setBool(String key, boolean value) {
		setKey(key, String.valueOf(value));
	}
}
