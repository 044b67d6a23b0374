package com.prinenor.jetstar.mobile.app.network.featuretoggle;

import retrofit2.http.GET;
import retrofit2.http.Query;
import unnamed.dyb;

/**
 * Every call hits the same "feature" path. Only the key query value and the response type differ,
 * so the key passed must match the property the type reads, e.g. "Boxever" for
 * FeatureToggle.Boxever.
 */
public interface FeatureToggleApi {
    @GET("feature")
    dyb<FeatureToggle.NativeNgbeBookingFlow> getNativeNgbeBookingFlowResult(
            @Query("key") String key, @Query("culture") String culture);

    @GET("feature")
    dyb<FeatureToggle.CookiePreload> getCookiePreload(
            @Query("key") String key, @Query("culture") String culture);

    @GET("feature")
    dyb<FeatureToggle.AccountDeletion> getAccountDeletion(
            @Query("key") String key, @Query("culture") String culture);

    @GET("feature")
    dyb<FeatureToggle.PopUpForDateOfBirth> getPopUpForDateOfBirth(
            @Query("key") String key, @Query("culture") String culture);

    @GET("feature")
    dyb<FeatureToggle.DirectCheckIn> getDirectCheckIn(
            @Query("key") String key, @Query("culture") String culture);

    @GET("feature")
    dyb<FeatureToggle.AboutJetstar> getAboutJetstar(
            @Query("key") String key, @Query("culture") String culture);

    @GET("feature")
    dyb<FeatureToggle.Boxever> getBoxeverResult(
            @Query("key") String key, @Query("culture") String culture);

    @GET("feature")
    dyb<FeatureToggle.MessageCenter> getMessageCenterResult(
            @Query("key") String key, @Query("culture") String culture);

    /**
     * Only this request sends isAdvancedSettings. It goes into the query as true or false.
     */
    @GET("feature")
    dyb<FeatureToggle.NativeMmbFlow> getNativeMmbFlowResult(
            @Query("key") String key, @Query("culture") String culture,
            @Query("isAdvancedSettings") boolean isAdvancedSettings);
}
