package unnamed;

import com.prinenor.jetstar.mobile.app.data.askjess.local.AskJessLocalSource;
import com.prinenor.jetstar.mobile.app.data.askjess.remote.AskJessRemoteSource;

/**
 * Each get() builds a new resolver from the current providers' sources. urlMapping stays shared
 * across resolvers because it is static.
 */
public final class AskJessUrlResolverFactory implements drl {
    private final eks<AskJessRemoteSource> remoteSourceProvider;
    private final eks<AskJessLocalSource> localSourceProvider;

    public AskJessUrlResolverFactory(eks<AskJessRemoteSource> remoteSourceProvider, eks<AskJessLocalSource> localSourceProvider) {
        this.remoteSourceProvider = remoteSourceProvider;
        this.localSourceProvider = localSourceProvider;
    }

    @Override
    public AskJessUrlResolver get() {
        return new AskJessUrlResolver(remoteSourceProvider.get(), localSourceProvider.get());
    }
}
