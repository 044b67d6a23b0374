/*
 * Supplies CampaignsLocalDataSource for Dagger through one shared factory; each get() builds a new
 * data source, which holds no instance state.
 */
package unnamed;

import dagger.internal.Factory;

public final class CampaignsLocalDataSourceFactory implements Factory<CampaignsLocalDataSource> {
    private static final CampaignsLocalDataSourceFactory INSTANCE = new CampaignsLocalDataSourceFactory();

    public static CampaignsLocalDataSourceFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final CampaignsLocalDataSource get() {
        return new CampaignsLocalDataSource();
    }
}
