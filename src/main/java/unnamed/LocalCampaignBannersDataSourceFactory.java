package unnamed;

public final class LocalCampaignBannersDataSourceFactory implements drl {

    /**
     * There is one factory instance, but each get() returns a new data source.
     */
    private static final LocalCampaignBannersDataSourceFactory INSTANCE 
        = new LocalCampaignBannersDataSourceFactory();

    public static LocalCampaignBannersDataSourceFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public LocalCampaignBannersDataSource get() {
        return new LocalCampaignBannersDataSource();
    }
}
