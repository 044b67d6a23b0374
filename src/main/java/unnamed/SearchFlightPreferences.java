/*
 * Static typed accessors over the private (mode 0) search_flight_preferences file. Each put opens
 * its own editor and calls commit, which writes to storage synchronously on the calling thread;
 * its success result is ignored. To write several values in one commit, use a single editor from
 * getPreferences.
 */
package unnamed;

import android.content.SharedPreferences;

import com.prinenor.jetstar.mobile.app.JsrApplication;

public final class SearchFlightPreferences {
    public static SharedPreferences getPreferences() {
        return JsrApplication.getAppContext().getSharedPreferences("search_flight_preferences", 0);
    }

    /**
     * A missing key gives null. getBoolean2 likewise falls back to false, while the long and int
     * getters return the caller's default.
     */
    public static String getString2(String key) {
        return getPreferences().getString(key, null);
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static long getLong2(String key, long defVal) {
        return getPreferences().getLong(key, defVal);
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static int getInt2(String key, int defVal) {
        return getPreferences().getInt(key, defVal);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static boolean getBoolean2(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
