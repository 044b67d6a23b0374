/*
 * Supplies the system AlarmManager for injection: get fetches a Context from contextProvider on
 * each call and passes it to provideAlarmManager, which looks the service up through
 * ServiceModule.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.app.AlarmManager;
import android.content.Context;

public final class AlarmManagerProvider implements Factory<AlarmManager> {
  private Provider<Context> contextProvider;

  public AlarmManagerProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AlarmManager provideAlarmManager(Context context) {
    // A null lookup result throws NullPointerException with this message instead of being
    // returned.
    return Preconditions
        .checkNotNull(ServiceModule.alarmManager(context),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final AlarmManager get() {
    return provideAlarmManager(contextProvider.get());
  }
}
