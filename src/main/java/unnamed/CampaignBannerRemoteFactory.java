package unnamed;

/**
 * Each get builds a new remote data source around the API instance the provider returns.
 */
public final class CampaignBannerRemoteFactory implements drl<RemoteCampaignBannersDataSource> {
    private final eks<CampaignBannerApi> apiProvider;

    public CampaignBannerRemoteFactory(eks<CampaignBannerApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final RemoteCampaignBannersDataSource get() {
        return new RemoteCampaignBannersDataSource(apiProvider.get());
    }
}
