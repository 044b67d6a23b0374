/*
 * Builds a new ResponsysUriHandler on each get(), taking one dispatcher from the provider.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResponsysUriHandlerFactory implements Factory<ResponsysUriHandler> {

    private final Provider<CommandDispatcher> commandDispatcherProvider;

    public ResponsysUriHandlerFactory(Provider<CommandDispatcher> commandDispatcherProvider) {
        this.commandDispatcherProvider = commandDispatcherProvider;
    }

    @Override
    public ResponsysUriHandler get() {
        return new ResponsysUriHandler(commandDispatcherProvider.get());
    }
}
