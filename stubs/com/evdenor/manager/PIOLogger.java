// A stand-in for the vendor push SDK's logger (com.evdenor.manager.PIOLogger): writes to logcat
// under the tag "pushio".
package com.evdenor.manager;

import android.util.Log;

public final class PIOLogger {
    private static final String TAG = "pushio";

    private PIOLogger() {
    }

    public static void v(String message) {
        Log.v(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(TAG, tag + " " + message);
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
