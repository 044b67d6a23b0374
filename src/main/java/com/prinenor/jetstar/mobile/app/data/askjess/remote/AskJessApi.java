package com.prinenor.jetstar.mobile.app.data.askjess.remote;



import io.reactivex.Observable;
import retrofit2.http.GET;


/**
 * Api interface for getting AskJess data from API
 */
public interface AskJessApi {

    /**
     * The response JSON is bound through the Jackson names on AskJessUrlMappingResponse.
     */
    @GET("config/askjess")
    Observable<AskJessUrlMappingResponse> getAskJessUrlMappings();
}
