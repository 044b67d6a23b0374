/*
 * Fetches campaigns from the network through CampaignsApi for the culture stored in preferences.
 * Saving, clearing and the default name do nothing here, and getDefaultCampaign always returns
 * null.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.Campaigns;

public final class CampaignsRemoteDataSource implements CampaignsDataSource {
    private CampaignsApi campaignsApi;

    public CampaignsRemoteDataSource(CampaignsApi api) {
        this.campaignsApi = api;
    }

    @Override
    public void saveCampaigns(Campaigns campaigns) {
        // noop
    }

    @Override
    public String getDefaultCampaign() {
        // noop
        return null;
    }

    @Override
    public void clearCampaigns() {
        // noop
    }

    /**
     * fetch specials offers from backend
     */
    @Override
    public Observable<Campaigns> fetchCampaigns() {
        // The culture is read when fetchCampaigns is called, not at subscription, and a null or
        // empty value throws at once instead of failing inside the stream.
        final String culture = JsrPreferences.getCulture(JsrApplication.getAppContext());
        if (TextUtils.isEmpty(culture)) {
            throw new IllegalArgumentException("culture is empty! ");
        }

        return campaignsApi.getCampaigns(culture).subscribeOn(Schedulers.io());
    }
}
