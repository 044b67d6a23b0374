/*
 * Dagger factory that builds a new RefreshPrefs on each get call, resolving the context provider
 * and the clock provider once per call.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class RefreshPrefsFactory implements Factory<RefreshPrefs> {
    private final Provider<Context> contextProvider;
    private final Provider<ClockProvider> clockProvider;

    public RefreshPrefsFactory(Provider<Context> contextProvider, Provider<ClockProvider> clockProvider) {
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final RefreshPrefs get() {
        Provider<Context> contextProvider = this.contextProvider;
        Provider<ClockProvider> clockProvider = this.clockProvider;
        RefreshPrefs result = new RefreshPrefs(contextProvider.get(), clockProvider.get());
        return result;
    }
}
