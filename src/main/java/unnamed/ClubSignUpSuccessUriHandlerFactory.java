/*
 * Builds a new ClubSignUpSuccessUriHandler on each get(), taking one dispatcher from the provider.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClubSignUpSuccessUriHandlerFactory implements Factory<ClubSignUpSuccessUriHandler> {

    private final Provider<CommandDispatcher> commandDispatcherProvider;

    public ClubSignUpSuccessUriHandlerFactory(Provider<CommandDispatcher> commandDispatcherProvider) {
        this.commandDispatcherProvider = commandDispatcherProvider;
    }

    @Override
    public ClubSignUpSuccessUriHandler get() {
        // The handler has no mutable state, so a fresh instance per call is harmless.
        return new ClubSignUpSuccessUriHandler(commandDispatcherProvider.get());
    }
}
