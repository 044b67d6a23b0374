/*
 * Stores campaigns and their banner, legal and offer tables in the app database through JsrDb, and
 * reads them back. Reads use only the first Campaigns row, which is why the repository clears the
 * tables before each save. Absence is signalled by the EMPTY_CAMPAIGNS sentinel in the stream and
 * by null from getDefaultCampaign.
 */
package unnamed;

import io.reactivex.Observable;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.Campaign;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.Campaigns;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.HeroBanner;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.LegalBottom;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.LegalSection;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.LegalTop;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOffer;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public final class CampaignsLocalDataSource implements CampaignsDataSource {
    /**
     * placeholders used instead of null in the streams
     */
    static final Campaigns EMPTY_CAMPAIGNS = new Campaigns();
    /**
     * Both sentinels are compared by identity in CampaignsRepository, so only these exact
     * instances mark absence; a freshly built empty object would not be filtered out.
     */
    static final Campaign EMPTY_CAMPAIGN = new Campaign();

    @Override
    public void saveCampaigns(Campaigns campaigns) {
        JsrDb.createEntity(campaigns);
    }

    @Override
    public void clearCampaigns() {
        // Tables are cleared in this order; an SQLException stops at the failing table, leaves the
        // later ones untouched and is only printed.
        try {
            JsrDb db = JsrDb.getInstance(JsrApplication.getAppContext());
            db.clear(Campaigns.class);
            db.clear(Campaign.class);
            db.clear(HeroBanner.class);
            db.clear(LegalSection.class);
            db.clear(LegalBottom.class);
            db.clear(LegalTop.class);
            db.clear(SpecialOffer.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Observable<Campaigns> fetchCampaigns() {
        return Observable.fromCallable(new Callable<Campaigns>() {
            @Override
            public Campaigns call() throws SQLException {
                JsrDb db = JsrDb.getInstance(JsrApplication.getAppContext());
                // fromCallable runs this query anew at each subscription, on the subscribing
                // thread, and turns an SQLException into onError.
                List<Campaigns> campaignsList = db.getDao(Campaigns.class).queryForAll();
                if (!campaignsList.isEmpty()) {
                    return campaignsList.get(0);
                }
                return EMPTY_CAMPAIGNS;
            }
        });
    }

    @Override
    public String getDefaultCampaign() {
        // Synchronous read that returns null both when no row exists and when the query fails.
        try {
            JsrDb db = JsrDb.getInstance(JsrApplication.getAppContext());
            List<Campaigns> campaignsList = db.getDao(Campaigns.class).queryForAll();
            if (!campaignsList.isEmpty()) {
                return campaignsList.get(0).getDefault();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
