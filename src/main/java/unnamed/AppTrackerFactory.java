/*
 * Dagger factory for AppTracker with no dependencies: one shared factory instance returns a new
 * tracker on every get().
 */
package unnamed;

import dagger.internal.Factory;

public final class AppTrackerFactory implements Factory<AppTracker> {
    private static final AppTrackerFactory INSTANCE = new AppTrackerFactory();

    public static AppTrackerFactory create() {
        return INSTANCE;
    }

    @Override
    public AppTracker get() {
        return new AppTracker();
    }
}
