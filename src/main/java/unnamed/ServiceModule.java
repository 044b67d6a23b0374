/*
 * Static helpers that fetch system services from a Context by name; getSystemService may return
 * null, which the calling providers reject.
 */
package unnamed;

import android.app.AlarmManager;
import android.content.Context;
import android.net.ConnectivityManager;

public final class ServiceModule {

  static ConnectivityManager connectivityManager(Context context) {
    return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  static AlarmManager alarmManager(Context context) {
    return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
  }
}
