/*
 * Builds a new ExternalUriHandler on each get(), taking one dispatcher from the provider.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalUriHandlerFactory implements Factory<ExternalUriHandler> {

    private final Provider<CommandDispatcher> commandDispatcherProvider;

    public ExternalUriHandlerFactory(Provider<CommandDispatcher> commandDispatcherProvider) {
        this.commandDispatcherProvider = commandDispatcherProvider;
    }

    @Override
    public ExternalUriHandler get() {
        return new ExternalUriHandler(commandDispatcherProvider.get());
    }
}
