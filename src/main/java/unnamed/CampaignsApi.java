package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.specialoffer.Campaigns;

public interface CampaignsApi {
    /**
     * Callers pass the stored culture preference as language.
     */
    @fcr(a = "campaigns")
    dyb<Campaigns> getCampaigns(@fdf(a = "culture") String language);
}
