package unnamed;

public final class CampaignsRemoteDataSourceFactory implements drl {
    private final eks<CampaignsApi> campaignsApiProvider;

    public CampaignsRemoteDataSourceFactory(eks<CampaignsApi> campaignsApiProvider) {
        this.campaignsApiProvider = campaignsApiProvider;
    }

    /**
     * Each call wraps the provided CampaignsApi in a new remote data source.
     */
    @Override
    public final Object get() {
        eks<CampaignsApi> provider = this.campaignsApiProvider;
        return new CampaignsRemoteDataSource(provider.get());
    }
}
