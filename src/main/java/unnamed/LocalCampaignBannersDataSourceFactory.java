/*
 * Stateless Dagger factory kept as one shared instance, though each get() still creates a new
 * LocalCampaignBannersDataSource.
 */
package unnamed;

import dagger.internal.Factory;

public final class LocalCampaignBannersDataSourceFactory implements Factory<LocalCampaignBannersDataSource> {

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
