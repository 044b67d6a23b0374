package unnamed;

public final class CampaignBannerRepositoryFactory implements drl<CampaignBannerRepository> {
    private final eks<LocalCampaignBannersDataSource> localSourceProvider;
    private final eks<RemoteCampaignBannersDataSource> remoteSourceProvider;
    private final eks<LoginManager> schedulerProvider;

    /**
     * Takes the scheduler first. get passes local before remote, because that is the order the
     * repository constructor expects.
     */
    public CampaignBannerRepositoryFactory(eks<LoginManager> schedulerProvider, eks<LocalCampaignBannersDataSource> localSourceProvider, eks<RemoteCampaignBannersDataSource> remoteSourceProvider) {
        this.schedulerProvider = schedulerProvider;
        this.localSourceProvider = localSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
    }

    @Override
    public final CampaignBannerRepository get() {
        return new CampaignBannerRepository(schedulerProvider.get(), localSourceProvider.get(), remoteSourceProvider.get());
    }
}
