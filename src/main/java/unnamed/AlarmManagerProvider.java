package unnamed;

import android.app.AlarmManager;
import android.content.Context;

public final class AlarmManagerProvider implements Factory {
  private Provider<Context> contextProvider;

  /**
   * A null AlarmManager from the context becomes a NullPointerException with the message below.
   */
  public static AlarmManager provideAlarmManager(Context context) {
    return Preconditions
        .checkNotNull(ServiceModule.alarmManager(context),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final Object get() {
    return provideAlarmManager(contextProvider.get());
  }
}
