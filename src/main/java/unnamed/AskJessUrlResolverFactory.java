/*
 * Dagger factory that builds the URL resolver from its two source providers. Each get() asks both
 * providers and constructs a new resolver with no caching here, so any scoping is left to the
 * providers and the component.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.prinenor.jetstar.mobile.app.data.askjess.local.AskJessLocalSource;
import com.prinenor.jetstar.mobile.app.data.askjess.remote.AskJessRemoteSource;

public final class AskJessUrlResolverFactory implements Factory<AskJessUrlResolver> {
    private final Provider<AskJessRemoteSource> remoteSourceProvider;
    private final Provider<AskJessLocalSource> localSourceProvider;

    public AskJessUrlResolverFactory(Provider<AskJessRemoteSource> remoteSourceProvider, Provider<AskJessLocalSource> localSourceProvider) {
        this.remoteSourceProvider = remoteSourceProvider;
        this.localSourceProvider = localSourceProvider;
    }

    @Override
    public AskJessUrlResolver get() {
        return new AskJessUrlResolver(remoteSourceProvider.get(), localSourceProvider.get());
    }
}
