/*
 * Declares Retrofit GET calls to the feature endpoint, one per flag class, each returning an
 * RxJava Observable of that class. Every call sends the flag key and the culture as query
 * parameters, so the same path yields different bodies depending on the key passed.
 */
package com.prinenor.jetstar.mobile.app.network.featuretoggle;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FeatureToggleApi {
    @GET("feature")
    Observable<FeatureToggle.NativeNgbeBookingFlow> getNativeNgbeBookingFlowResult(
            @Query("key") String key, @Query("culture") String culture);

    @GET("feature")
    Observable<FeatureToggle.CookiePreload> getCookiePreload(
            @Query("key") String key, @Query("culture") String culture);

    @GET("feature")
    Observable<FeatureToggle.AccountDeletion> getAccountDeletion(
            @Query("key") String key, @Query("culture") String culture);

    @GET("feature")
    Observable<FeatureToggle.PopUpForDateOfBirth> getPopUpForDateOfBirth(
            @Query("key") String key, @Query("culture") String culture);

    @GET("feature")
    Observable<FeatureToggle.DirectCheckIn> getDirectCheckIn(
            @Query("key") String key, @Query("culture") String culture);

    @GET("feature")
    Observable<FeatureToggle.AboutJetstar> getAboutJetstar(
            @Query("key") String key, @Query("culture") String culture);

    @GET("feature")
    Observable<FeatureToggle.Boxever> getBoxeverResult(
            @Query("key") String key, @Query("culture") String culture);

    @GET("feature")
    Observable<FeatureToggle.MessageCenter> getMessageCenterResult(
            @Query("key") String key, @Query("culture") String culture);

    /**
     * Only this call adds isAdvancedSettings; FeatureToggleRemoteSource passes it as true.
     */
    @GET("feature")
    Observable<FeatureToggle.NativeMmbFlow> getNativeMmbFlowResult(
            @Query("key") String key, @Query("culture") String culture,
            @Query("isAdvancedSettings") boolean isAdvancedSettings);
}
