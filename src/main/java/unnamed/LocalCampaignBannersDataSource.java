/*
 * Reads, writes and clears campaign banners in the app's local database. Fetching runs the query
 * lazily on the io scheduler and yields the first stored row. Saving and clearing run
 * synchronously on the caller's thread.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.CampaignBanner;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.CampaignBanners;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.PricePoint;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public final class LocalCampaignBannersDataSource implements CampaignBannersDataSource {

  /**
   * Shared fallback returned when the table is empty, so an empty table never produces a null
   * emission.
   */
  static final CampaignBanners EMPTY_BANNERS = new CampaignBanners();

  @Override public Single<CampaignBanners> fetchBanners() {
    return Single
        .fromCallable(new Callable<CampaignBanners>() {
          @Override public CampaignBanners call() throws SQLException {
            List<CampaignBanners> banners =
                JsrDb.getInstance(JsrApplication.getAppContext()).getDao(CampaignBanners.class).queryForAll();

            // Only the first row is used, and any further stored rows are ignored.
            return !banners.isEmpty() ? banners.get(0) : EMPTY_BANNERS;
          }
        })
        .subscribeOn(Schedulers.io());
  }

  @Override public void saveBanners(CampaignBanners banners) {
    JsrDb.createEntity(banners);
  }

  @Override public void clearBanners() {
    try {
      // Clears the banner collection, banner and price point tables in that order. If a clear
      // throws, the exception is only printed and the remaining tables are left as they were.
      JsrDb db = JsrDb.getInstance(JsrApplication.getAppContext());
      db.clear(CampaignBanners.class);
      db.clear(CampaignBanner.class);
      db.clear(PricePoint.class);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }
}
