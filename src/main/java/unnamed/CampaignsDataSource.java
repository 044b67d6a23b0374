/*
 * Common contract of the local, remote and repository campaign sources: a Campaigns stream, the
 * default name, save and clear.
 */
package unnamed;

import io.reactivex.Observable;

import com.prinenor.jetstar.mobile.app.data.model.specialoffer.Campaigns;

public interface CampaignsDataSource {

    Observable<Campaigns> fetchCampaigns();

    // get default campaign
    String getDefaultCampaign();

    void saveCampaigns(Campaigns campaigns);

    void clearCampaigns();
}
