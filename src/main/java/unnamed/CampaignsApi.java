/*
 * Retrofit endpoint that sends GET campaigns with the culture as a query parameter and emits the
 * reply as Campaigns.
 */
package unnamed;

import retrofit2.http.GET;
import retrofit2.http.Query;


import io.reactivex.Observable;

import com.prinenor.jetstar.mobile.app.data.model.specialoffer.Campaigns;

public interface CampaignsApi {
    @GET("campaigns")
    Observable<Campaigns> getCampaigns(@Query("culture") String language);
}
