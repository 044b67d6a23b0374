/*
 * Supplies a String to the graph: the notification channel name that the module derives from the
 * provided Context, computed again on each get call.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HeaderFactory implements Factory<String> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public HeaderFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public String get() {
        return module.provideNotificationChannelName(contextProvider.get());
    }
}
