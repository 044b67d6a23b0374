/*
 * Retrofit interface for a GET on the relative path campaign-banners, with the locale sent as the
 * culture query parameter.
 */
package unnamed;

import retrofit2.http.GET;
import retrofit2.http.Query;


import io.reactivex.Single;

import com.prinenor.jetstar.mobile.app.data.model.specialoffer.CampaignBanners;

public interface CampaignBannerApi {
    @GET("campaign-banners")
    Single<CampaignBanners> fetchCampaignBanners(@Query("culture") String locale);
}
