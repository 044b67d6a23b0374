package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.specialoffer.CampaignBanners;

/**
 * The locale is sent as the "culture" parameter of the campaign-banners request.
 */
public interface CampaignBannerApi {
    @fcr(a = "campaign-banners")
    dyk<CampaignBanners> fetchCampaignBanners(@fdf(a = "culture") String locale);
}
