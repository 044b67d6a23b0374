package unnamed;

import android.content.Context;

/**
 * Builds a new RefreshPrefs on each get() from the current context and clock.
 */
public final class RefreshPrefsFactory implements drl {
    private final eks<Context> contextProvider;
    private final eks<ClockProvider> clockProvider;

    public RefreshPrefsFactory(eks<Context> contextProvider, eks<ClockProvider> clockProvider) {
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        eks<Context> contextProvider = this.contextProvider;
        eks<ClockProvider> clockProvider = this.clockProvider;
        // Each call creates a new wrapper, but all wrappers read the same preferences file.
        RefreshPrefs result = new RefreshPrefs(contextProvider.get(), clockProvider.get());
        return result;
    }
}
