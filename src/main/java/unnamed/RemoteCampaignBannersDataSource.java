/*
 * Fetches campaign banners from the network API for the culture stored in preferences, on the io
 * scheduler. Saving and clearing do nothing for this source.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.CampaignBanners;

public final class RemoteCampaignBannersDataSource implements CampaignBannersDataSource {

  private CampaignBannerApi api;

  public RemoteCampaignBannersDataSource(CampaignBannerApi api) {
    this.api = api;
  }

  @Override public Single<CampaignBanners> fetchBanners() {
    // The culture is read when fetchBanners is called, not when the Single is subscribed, so a
    // later culture change needs a new call.
    String culture = JsrPreferences.getCulture(JsrApplication.getAppContext());
    return api
        .fetchCampaignBanners(culture)
        .subscribeOn(Schedulers.io());
  }

  @Override public void saveBanners(CampaignBanners banners) {
    // Not saving in the database for this repository.
  }

  @Override public void clearBanners() {
    // Not clearing database for this repository.
  }
}
