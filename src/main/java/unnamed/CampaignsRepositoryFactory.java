package unnamed;

public final class CampaignsRepositoryFactory implements drl {
    private final eks<CampaignsLocalDataSource> localSourceProvider;
    private final eks<CampaignsRemoteDataSource> remoteSourceProvider;

    public CampaignsRepositoryFactory(eks<CampaignsLocalDataSource> localSourceProvider, eks<CampaignsRemoteDataSource> remoteSourceProvider) {
        this.localSourceProvider = localSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
    }

    /**
     * Each call builds a separate repository, so the remembered map and default campaign are not
     * shared between instances.
     */
    @Override
    public final Object get() {
        eks<CampaignsLocalDataSource> localSource = this.localSourceProvider;
        eks<CampaignsRemoteDataSource> remoteSource = this.remoteSourceProvider;

        CampaignsRepository campaignsRepository = new CampaignsRepository(localSource.get(), remoteSource.get());
        return campaignsRepository;
    }
}
