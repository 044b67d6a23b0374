/*
 * Keeps one last-refresh timestamp per BookingFilter2 in the application's shared preferences
 * file, named after the package, under keys built by refreshPrefKey.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

public final class RefreshPrefs extends ContextWrapper {
    private final ClockProvider clock;

    public RefreshPrefs(Context base, ClockProvider clock) {
        super(base);
        this.clock = clock;
    }

    public final void saveRefreshTime(BookingFilter2 refreshMode) {
        final SharedPreferences.Editor editor = prefs().edit();
        // The value is the clock's time in milliseconds; commit writes it synchronously.
        editor.putLong(refreshPrefKey(refreshMode), clock.getClock().getMillis());
        editor.commit();
    }

    static String refreshPrefKey(BookingFilter2 key) {
        // String.valueOf gives the enum constant's toString, appended to the Refresh_ prefix.
        return "Refresh_" + String.valueOf(key);
    }

    final SharedPreferences prefs() {
        // The application context is used, so every RefreshPrefs reads the same file whatever base
        // context it wraps.
        final String actualPreferencesFileName = getApplicationContext().getPackageName();
        return getApplicationContext().getSharedPreferences(actualPreferencesFileName, Context.MODE_PRIVATE);
    }
}
