package unnamed;

public final class CampaignsLocalDataSourceFactory implements drl {
    private static final CampaignsLocalDataSourceFactory INSTANCE = new CampaignsLocalDataSourceFactory();

    public static CampaignsLocalDataSourceFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The factory itself is a single instance, but each get() returns a new data source.
     */
    @Override
    public final Object get() {
        return new CampaignsLocalDataSource();
    }
}
