/*
 * Wraps FeatureToggleApi so callers fetch each flag without passing its key or culture: each
 * method sends that flag class's KEY and the culture held here. Each Observable is built with the
 * culture current at call time, so setCulture should come first. Until then the culture is null,
 * which Retrofit leaves out of the query.
 */
package com.prinenor.jetstar.mobile.app.network.featuretoggle;

import io.reactivex.Observable;


public class FeatureToggleRemoteSource {
    private FeatureToggleApi featureToggleApi;
    private String culture;

    public FeatureToggleRemoteSource(FeatureToggleApi featureToggleApi) {
        this.featureToggleApi = featureToggleApi;
    }

    public void setCulture(String culture) {
        this.culture = culture;
    }

    public Observable<FeatureToggle.NativeNgbeBookingFlow> getNativeNgbeNewBookingFlowFeatureToggle() {
        return featureToggleApi.getNativeNgbeBookingFlowResult(FeatureToggle.NativeNgbeBookingFlow.KEY, culture);
    }

    public Observable<FeatureToggle.CookiePreload> getCookiePreloadFeatureToggle() {
        return featureToggleApi.getCookiePreload(FeatureToggle.CookiePreload.KEY, culture);
    }

    public Observable<FeatureToggle.AccountDeletion> getAccountDeletionFeatureToggle() {
        return featureToggleApi.getAccountDeletion(FeatureToggle.AccountDeletion.KEY, culture);
    }

    public Observable<FeatureToggle.PopUpForDateOfBirth> getPopUpForDateOfBirthFeatureToggle() {
        return featureToggleApi.getPopUpForDateOfBirth(FeatureToggle.PopUpForDateOfBirth.KEY, culture);
    }

    public Observable<FeatureToggle.DirectCheckIn> getDirectCheckInFeatureToggle() {
        return featureToggleApi.getDirectCheckIn(FeatureToggle.DirectCheckIn.KEY, culture);
    }

    public Observable<FeatureToggle.AboutJetstar> getAboutJetstarFeatureToggle() {
        return featureToggleApi.getAboutJetstar(FeatureToggle.AboutJetstar.KEY, culture);
    }

    public Observable<FeatureToggle.Boxever> getBoxeverFeatureToggle() {
        return featureToggleApi.getBoxeverResult(FeatureToggle.Boxever.KEY, culture);
    }

    public Observable<FeatureToggle.MessageCenter> getMessageCenterFeatureToggle() {
        return featureToggleApi.getMessageCenterResult(FeatureToggle.MessageCenter.KEY, culture);
    }

    /**
     * Passes isAdvancedSettings as true. The key sent is the NativeMmbFlow KEY, which was fixed by
     * the staging check when that class loaded.
     */
    public Observable<FeatureToggle.NativeMmbFlow> getNativeMmbFlowFeatureToggle() {
        return featureToggleApi.getNativeMmbFlowResult(FeatureToggle.NativeMmbFlow.KEY, culture, true);
    }
}
