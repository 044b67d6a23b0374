/*
 * Builds a new UriHandlerChain on each get(), taking one handler from each of four providers.
 * Whether handlers are shared between chains depends on how the providers are scoped.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UriHandlerChainFactory implements Factory<UriHandlerChain> {

    /**
     * One provider per chain slot; every slot must be supplied, since the chain calls each handler
     * without a null check.
     */
    private final Provider<ClubSignUpSuccessUriHandler> clubSignUpSuccessUriHandlerProvider;
    private final Provider<ResponsysUriHandler> responsysUriHandlerProvider;
    private final Provider<ExternalUriHandler> externalUriHandlerProvider;
    private final Provider<AlipayUriHandler> alipayUriHandlerProvider;

    public UriHandlerChainFactory(Provider<ClubSignUpSuccessUriHandler> clubSignUpSuccessUriHandlerProvider,
                                  Provider<ResponsysUriHandler> responsysUriHandlerProvider,
                                  Provider<ExternalUriHandler> externalUriHandlerProvider,
                                  Provider<AlipayUriHandler> alipayUriHandlerProvider) {
        this.clubSignUpSuccessUriHandlerProvider = clubSignUpSuccessUriHandlerProvider;
        this.responsysUriHandlerProvider = responsysUriHandlerProvider;
        this.externalUriHandlerProvider = externalUriHandlerProvider;
        this.alipayUriHandlerProvider = alipayUriHandlerProvider;
    }

    @Override
    public UriHandlerChain get() {
        // The argument order must follow the constructor's parameter order, which the chain keeps
        // as its priority order.
        return new UriHandlerChain(
                clubSignUpSuccessUriHandlerProvider.get(),
                responsysUriHandlerProvider.get(),
                externalUriHandlerProvider.get(),
                alipayUriHandlerProvider.get());
    }
}
