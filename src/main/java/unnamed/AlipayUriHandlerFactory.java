/*
 * Builds a new AlipayUriHandler on each get(), taking one dispatcher and one PackageManager from
 * the two providers and passing them in constructor order.
 */
package unnamed;

import android.content.pm.PackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlipayUriHandlerFactory implements Factory<AlipayUriHandler>{

    private final Provider<CommandDispatcher> commandDispatcherProvider;
    private final Provider<PackageManager> packageManagerProvider;

    public AlipayUriHandlerFactory(Provider<CommandDispatcher> commandDispatcherProvider,
                                     Provider<PackageManager> packageManagerProvider) {
        this.commandDispatcherProvider = commandDispatcherProvider;
        this.packageManagerProvider = packageManagerProvider;
    }

    @Override
    public AlipayUriHandler get() {
        // Whether handlers share a PackageManager depends on how the provider is scoped, not on
        // this factory.
        return new AlipayUriHandler(commandDispatcherProvider.get(), packageManagerProvider.get());
    }
}
