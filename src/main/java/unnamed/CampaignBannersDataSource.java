/*
 * Common contract for reading, saving and clearing campaign banners, implemented by a local and a
 * remote source.
 */
package unnamed;

import io.reactivex.Single;

import com.prinenor.jetstar.mobile.app.data.model.specialoffer.CampaignBanners;

public interface CampaignBannersDataSource {

  Single<CampaignBanners> fetchBanners();

  void saveBanners(CampaignBanners banners);

  void clearBanners();
}
