/*
 * Keeps every feature toggle in one in-memory FeatureToggle object and answers whether each
 * feature is on and which URL to open for it. updateFeatureToggles fetches all toggles from the
 * remote source at the same time and writes each into that object as it arrives. For several
 * sections it also persists the toggle through the local source. The query methods read the
 * in-memory value first. For persisted sections they fall back to the local source while the
 * in-memory value is still null. A normalised culture string is set at construction and by
 * setCulture, passed to both sources, and used as the key for per-culture URLs in settings maps.
 */
package com.prinenor.jetstar.mobile.app.network.featuretoggle;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.apache.commons.lang3.StringUtils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

import unnamed.HttpClientHolder;
import unnamed.BookingAction;

public class FeatureToggleService {

    private static final String DEFAULT_COOKIE_PRELOAD_URL = "https://m.jetstar.com/content";
    /**
     * Settings-map key whose value getAccountDeletionUrl appends after the per-culture URL.
     */
    private static final String MOBILE_APP_SUFFIX = "MobileAppSuffix";

    final FeatureToggleLocalSource featureToggleLocalSource;
    /**
     * Final and created here, so it is never null and every featureToggle != null check below
     * always passes. It is public, so other classes can read or replace its sections directly.
     */
    public final FeatureToggle featureToggle = new DefaultFeatureToggle();
    private final FeatureToggleRemoteSource featureToggleRemoteSource;

    /**
     * Always in language-REGION form (see setCulture), and used as the key into every per-culture
     * settings map.
     */
    private String culture;
    /**
     * Null until setDebugIP is called. Only getDotRezUrl reads it.
     */
    private String debugIP;

    public FeatureToggleService(String culture,
                                FeatureToggleRemoteSource featureToggleRemoteSource,
                                FeatureToggleLocalSource featureToggleLocalSource) {
        this.featureToggleRemoteSource = featureToggleRemoteSource;
        this.featureToggleLocalSource = featureToggleLocalSource;
        // Must run after both sources are assigned, because setCulture forwards the culture to
        // each of them.
        setCulture(culture);
    }

    public void setDebugIP(String debugIP) {
        this.debugIP = debugIP;
    }

    public void updateData() {
        // The Completable is subscribed with no callbacks, so completion and errors are not
        // reported back to the caller.
        updateFeatureToggles().subscribe();
    }

    /**
     * The returned Completable completes only after every remote stream has completed. Because
     * merge stops at the first error, one failing source ends the whole update with that error.
     * Toggles that arrived before the error stay set in memory and in the local store. There is no
     * ordering between toggles, so readers can see some sections updated and others not yet.
     */
    public Completable updateFeatureToggles() {
        return Observable
                // Each remote toggle is stored in memory (and some locally) as it arrives
                .merge(featureToggleRemoteSource.getBoxeverFeatureToggle()
                                .map(new Function<FeatureToggle.Boxever, FeatureToggle.Boxever>() {
                                    @Override
                                    public FeatureToggle.Boxever apply(FeatureToggle.Boxever featureToggle) {
                                        FeatureToggleService.this.featureToggle.setBoxever(featureToggle);
                                        return featureToggle;
                                    }
                                }),
                        featureToggleRemoteSource.getMessageCenterFeatureToggle()
                                .map(new Function<FeatureToggle.MessageCenter, FeatureToggle.MessageCenter>() {
                                    @Override
                                    public FeatureToggle.MessageCenter apply(FeatureToggle.MessageCenter featureToggle) {
                                        FeatureToggleService.this.featureToggle.setMessageCenter(featureToggle);
                                        return featureToggle;
                                    }
                                }),
                        featureToggleRemoteSource.getNativeMmbFlowFeatureToggle()
                                .map(storeNewestNativeMmbFlowUrls()),
                        featureToggleRemoteSource.getNativeNgbeNewBookingFlowFeatureToggle()
                                .map(new Function<FeatureToggle.NativeNgbeBookingFlow, FeatureToggle.NativeNgbeBookingFlow>() {
                                    @Override
                                    public FeatureToggle.NativeNgbeBookingFlow apply(FeatureToggle.NativeNgbeBookingFlow nativeNgbeBookingFlow) {
                                        // Kept in memory only, never persisted. Until this
                                        // arrives, isNGBEEnabled returns its default and
                                        // getDotRezUrl uses its built-in URL.
                                        featureToggle.setNativeNgbeBookingFlow(nativeNgbeBookingFlow);
                                        return nativeNgbeBookingFlow;
                                    }
                                })
                )
                .mergeWith(featureToggleRemoteSource.getCookiePreloadFeatureToggle()
                        .map(new Function<FeatureToggle.CookiePreload, FeatureToggle.CookiePreload>() {
                            @Override
                            public FeatureToggle.CookiePreload apply(FeatureToggle.CookiePreload value) {
                                featureToggle.setCookiePreload(value);
                                return value;
                            }
                        }))
                .mergeWith(featureToggleRemoteSource.getAccountDeletionFeatureToggle()
                        .map(new Function<FeatureToggle.AccountDeletion, FeatureToggle.AccountDeletion>() {
                            @Override
                            public FeatureToggle.AccountDeletion apply(FeatureToggle.AccountDeletion value) {
                                // The section key "AccountDeletion" must match the key that
                                // isAccountDeletionEnabled and getAccountDeletionUrl read back
                                // from the local source. Renaming one side breaks the fallback.
                                featureToggleLocalSource.storeFeatureToggleSection("AccountDeletion", value.isEnabled(), value.getSettings());
                                featureToggle.setAccountDeletion(value);
                                return value;
                            }
                        }))
                .mergeWith(featureToggleRemoteSource.getPopUpForDateOfBirthFeatureToggle()
                        .map(new Function<FeatureToggle.PopUpForDateOfBirth, FeatureToggle.PopUpForDateOfBirth>() {
                            @Override
                            public FeatureToggle.PopUpForDateOfBirth apply(FeatureToggle.PopUpForDateOfBirth value) {
                                // Same pairing as above: "PopUpForDOB" is read back by
                                // isPopUpForDateOfBirthEnabled and isMiddleNameInDOBPopUpEnabled.
                                featureToggleLocalSource.storeFeatureToggleSection("PopUpForDOB", value.isEnabled(), value.getSettings());
                                featureToggle.setPopUpForDateOfBirth(value);
                                return value;
                            }
                        }))
                .mergeWith(featureToggleRemoteSource.getDirectCheckInFeatureToggle()
                        .map(new Function<FeatureToggle.DirectCheckIn, FeatureToggle.DirectCheckIn>() {
                            @Override
                            public FeatureToggle.DirectCheckIn apply(FeatureToggle.DirectCheckIn value) {
                                // "DirectCheckInV2" is the key isDirectCheckInEnabled falls back
                                // to.
                                featureToggleLocalSource.storeFeatureToggleSection("DirectCheckInV2", value.isEnabled(), value.getSettings());
                                featureToggle.setDirectCheckIn(value);
                                return value;
                            }
                        }))
                .mergeWith(featureToggleRemoteSource.getAboutJetstarFeatureToggle()
                        .map(new Function<FeatureToggle.AboutJetstar, FeatureToggle.AboutJetstar>() {
                            @Override
                            public FeatureToggle.AboutJetstar apply(FeatureToggle.AboutJetstar value) {
                                // "AboutJetstar" is the key isAboutJetstarEnabled and
                                // getAboutJetstarUrl fall back to.
                                featureToggleLocalSource.storeFeatureToggleSection("AboutJetstar", value.isEnabled(), value.getSettings());
                                featureToggle.setAboutJetstar(value);
                                return value;
                            }
                        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .ignoreElements();
    }

    /**
     * Persists the whole MMB toggle object through the local source before setting it in memory.
     * Both happen for every emission, so the latest value wins.
     */
    private Function<FeatureToggle.NativeMmbFlow, FeatureToggle.NativeMmbFlow> storeNewestNativeMmbFlowUrls() {
        return new Function<FeatureToggle.NativeMmbFlow, FeatureToggle.NativeMmbFlow>() {
            @Override
            public FeatureToggle.NativeMmbFlow apply(FeatureToggle.NativeMmbFlow value) {
                featureToggleLocalSource.storeMMBFeatureToggles(value);
                featureToggle.setNativeMmbFlow(value);
                return value;
            }
        };
    }

    public boolean isNGBEEnabled() {
        // Defaults to true when no value has been fetched yet. There is no local fallback for this
        // section.
        return featureToggle != null && featureToggle.getNativeNgbeBookingFlow() != null ? featureToggle.getNativeNgbeBookingFlow().isEnabled() : true;
    }

    public boolean isBoxeverEnabled() {
        // Defaults to false before a fetch, with no local fallback.
        return featureToggle != null && featureToggle.getBoxever() != null ? featureToggle.getBoxever().isEnabled() : false;
    }

    public boolean isMessageCenterEnabled() {
        // Defaults to true before a fetch, with no local fallback.
        return featureToggle != null && featureToggle.getMessageCenter() != null ? featureToggle.getMessageCenter().isEnabled() : true;
    }

    public boolean isCookiePreloadEnabled() {
        // Defaults to false before a fetch, with no local fallback.
        return featureToggle.getCookiePreload() != null ? featureToggle.getCookiePreload().isEnabled() : false;
    }

    /**
     * Starts from the built-in URL and swaps in the settings entry for the current culture if one
     * exists. The result is then passed through HttpClientHolder.rebase. For example, with culture
     * "en-AU" and settings {"en-AU": U}, the method returns rebase(U); with no "en-AU" entry it
     * returns rebase of the default.
     */
    public String getCookiePreloadUrl() {
        String cookiePreloadUrl = DEFAULT_COOKIE_PRELOAD_URL;
        if (featureToggle.getCookiePreload() != null && featureToggle.getCookiePreload().getSettings() != null) {
            String cookiePreloadSettingUrl = featureToggle.getCookiePreload().getSettings().get(culture);
            // isEmpty, unlike isNotBlank in getDotRezUrl, lets a whitespace-only entry such as " "
            // replace the default.
            if (!TextUtils.isEmpty(cookiePreloadSettingUrl)) {
                cookiePreloadUrl = cookiePreloadSettingUrl;
            }
        }
        return HttpClientHolder.rebase(cookiePreloadUrl);
    }

    public boolean isAccountDeletionEnabled() {
        // An in-memory toggle wins even when it is disabled. The persisted value is consulted only
        // while the in-memory section is null.
        return featureToggle.getAccountDeletion() != null ? featureToggle.getAccountDeletion().isEnabled() :
                featureToggleLocalSource.isFeatureEnabled("AccountDeletion");
    }

    public String getAccountDeletionUrl() {
        // In-memory settings are used only when both the section and its settings map are
        // non-null. Otherwise the persisted settings are used.
        Map<String, String> map = featureToggle.getAccountDeletion() != null && featureToggle.getAccountDeletion().getSettings() != null ?
                featureToggle.getAccountDeletion().getSettings() : featureToggleLocalSource.getFeatureSettings("AccountDeletion");
        // Both entries must be present. For example, {"en-AU": A, "MobileAppSuffix": B} with
        // culture "en-AU" gives A+B, and a missing entry gives null.
        return map != null && map.get(culture) != null && map.get(MOBILE_APP_SUFFIX) != null ? map.get(culture) + map.get(MOBILE_APP_SUFFIX) : null;
    }

    public boolean isPopUpForDateOfBirthEnabled() {
        return featureToggle.getPopUpForDateOfBirth() != null ? featureToggle.getPopUpForDateOfBirth().isEnabled() :
                featureToggleLocalSource.isFeatureEnabled("PopUpForDOB");
    }

    public boolean isMiddleNameInDOBPopUpEnabled() {
        Map<String, String> map = featureToggle.getPopUpForDateOfBirth() != null && featureToggle.getPopUpForDateOfBirth().getSettings() != null ?
                featureToggle.getPopUpForDateOfBirth().getSettings() : featureToggleLocalSource.getFeatureSettings("PopUpForDOB");
        // Uses a substring test on the stored value. A value of "ja-JP,ko-KR" with culture "ja-JP"
        // returns false, and any missing map or entry returns true.
        return !(map != null && map.get("UnsupportedCulturesForMiddleName") != null && map.get("UnsupportedCulturesForMiddleName").contains(culture));
    }

    public boolean isDirectCheckInEnabled() {
        return featureToggle.getDirectCheckIn() != null ? featureToggle.getDirectCheckIn().isEnabled() :
                featureToggleLocalSource.isFeatureEnabled("DirectCheckInV2");
    }

    public boolean isAboutJetstarEnabled() {
        return featureToggle.getAboutJetstar() != null ? featureToggle.getAboutJetstar().isEnabled() :
                featureToggleLocalSource.isFeatureEnabled("AboutJetstar");
    }

    public String getAboutJetstarUrl() {
        Map<String, String> map = featureToggle.getAboutJetstar() != null && featureToggle.getAboutJetstar().getSettings() != null ?
                featureToggle.getAboutJetstar().getSettings() : featureToggleLocalSource.getFeatureSettings("AboutJetstar");
        // Returns null when neither source has settings, and also when the map lacks an entry for
        // the current culture.
        return map != null ? map.get(culture) : null;
    }

    public boolean isNewMmbChangeFlightsEnabled() {
        // The MMB checks below all follow this pattern: use the in-memory settings object's
        // enabled field, or else the persisted flag under the matching section key.
        return featureToggle != null && featureToggle.getChangeFlightSettings() != null ? featureToggle.getChangeFlightSettings().enabled :
                featureToggleLocalSource.isFeatureEnabled("ChangeFlight");
    }

    public boolean isNewMmbCancelFlightsEnabled() {
        return featureToggle != null && featureToggle.getCancelFlightSettings() != null ? featureToggle.getCancelFlightSettings().enabled :
                featureToggleLocalSource.isFeatureEnabled("CancelFlight");
    }

    public boolean isNewMmbShowBagsEnabled() {
        return featureToggle != null && featureToggle.getBaggageSettings() != null ? featureToggle.getBaggageSettings().enabled :
                featureToggleLocalSource.isFeatureEnabled("Baggage");
    }

    public boolean isNewMmbShowMealsEnabled() {
        return featureToggle != null && featureToggle.getMealsSettings() != null ? featureToggle.getMealsSettings().enabled :
                featureToggleLocalSource.isFeatureEnabled("Meals");
    }

    public boolean isNewMmbShowSeatsEnabled() {
        return featureToggle != null && featureToggle.getSeatsSettings() != null ? featureToggle.getSeatsSettings().enabled :
                featureToggleLocalSource.isFeatureEnabled("Seats");
    }

    public boolean isNewMmbShowEntertainmentEnabled() {
        return featureToggle != null && featureToggle.getEntertainmentSettings() != null ? featureToggle.getEntertainmentSettings().enabled :
                featureToggleLocalSource.isFeatureEnabled("Entertainment");
    }

    public boolean isNewMmbShowPaymentEnabled() {
        return featureToggle != null && featureToggle.getPaymentSettings() != null ? featureToggle.getPaymentSettings().enabled :
                featureToggleLocalSource.isFeatureEnabled("Payment");
    }

    public boolean isBookingSummaryEnabled() {
        return featureToggle != null && featureToggle.getBookingSummarySettings() != null ? featureToggle.getBookingSummarySettings().enabled :
                featureToggleLocalSource.isFeatureEnabled("BookingSummary");
    }

    /**
     * Only four actions map to a flag, and any other action returns false. A null action throws
     * NullPointerException from the switch.
     */
    public boolean isNewMmbFlowEnabled(BookingAction action) {
        switch (action) {
            case SHOW_BAGS:
                return isNewMmbShowBagsEnabled();
            case SHOW_MEALS:
                return isNewMmbShowMealsEnabled();
            case SHOW_SEATS:
                return isNewMmbShowSeatsEnabled();
            case SHOW_ENTERTAINMENT:
                return isNewMmbShowEntertainmentEnabled();
            default:
                return false;
        }
    }

    /**
     * Resolves the URL in a fixed order: built-in default, then the non-blank per-culture
     * override, then the debug host swap, and finally rebase. The swap therefore acts on whichever
     * URL was chosen before rebasing.
     */
    public String getDotRezUrl() {
        String dotRezUrl = "https://booking.jetstar.com/au/en"; // default value
        if (featureToggle != null && featureToggle.getNativeNgbeBookingFlow() != null && featureToggle.getNativeNgbeBookingFlow().getSettings() != null) {
            String featureToggleUrl = featureToggle.getNativeNgbeBookingFlow().getSettings().get(culture);
            if (StringUtils.isNotBlank(featureToggleUrl)) {
                dotRezUrl = featureToggleUrl; // overriding default value
            }
        }
        if (StringUtils.isNotEmpty(debugIP)) {
            dotRezUrl = modifyLocalIPUrl(debugIP, dotRezUrl);
        }
        return HttpClientHolder.rebase(dotRezUrl);
    }

    public String getChangeFlightsUrl() {
        // The fallback applies only when the settings object is null. A present object with a null
        // url returns null rather than the persisted URL. The URL getters below work the same way.
        return featureToggle != null && featureToggle.getChangeFlightSettings() != null ? featureToggle.getChangeFlightSettings().url :
                featureToggleLocalSource.getFeatureUrl("ChangeFlight");
    }

    public String getCancelFlightsUrl() {
        return featureToggle != null && featureToggle.getCancelFlightSettings() != null ? featureToggle.getCancelFlightSettings().url :
                featureToggleLocalSource.getFeatureUrl("CancelFlight");
    }

    public String getBaggageUrl() {
        return featureToggle != null && featureToggle.getBaggageSettings() != null ? featureToggle.getBaggageSettings().url :
                featureToggleLocalSource.getFeatureUrl("Baggage");
    }

    public String getMealsUrl() {
        return featureToggle != null && featureToggle.getMealsSettings() != null ? featureToggle.getMealsSettings().url :
                featureToggleLocalSource.getFeatureUrl("Meals");
    }

    public String getSeatsUrl() {
        return featureToggle != null && featureToggle.getSeatsSettings() != null ? featureToggle.getSeatsSettings().url :
                featureToggleLocalSource.getFeatureUrl("Seats");
    }

    public String getPaymentUrl() {
        return featureToggle != null && featureToggle.getPaymentSettings() != null ? featureToggle.getPaymentSettings().url :
                featureToggleLocalSource.getFeatureUrl("Payment");
    }

    public String getEntertainmentUrl() {
        return featureToggle != null && featureToggle.getEntertainmentSettings() != null ? featureToggle.getEntertainmentSettings().url :
                featureToggleLocalSource.getFeatureUrl("Entertainment");
    }

    public String getBookingSummaryUrl() {
        return featureToggle != null && featureToggle.getBookingSummarySettings() != null ? featureToggle.getBookingSummarySettings().url :
                featureToggleLocalSource.getFeatureUrl("BookingSummary");
    }

    /**
     * Replaces the host of baseUrl with clientIp, keeping the scheme, path and query.
     */
    private String modifyLocalIPUrl(String clientIp, String baseUrl) {
        Uri baseUrllUri = Uri.parse(baseUrl);
        String originalIP = baseUrllUri.getHost();
        // String.replace changes every occurrence of the host text in the URL, not only the host
        // part, so a path that repeats the host text is changed too.
        return baseUrl.replace(originalIP, clientIp);
    }

    /**
     * Splits on "_" and joins the first two parts with "-", upper-casing the second. For example,
     * "en_nz" becomes "en-NZ" and "zh_cn_x" becomes "zh-CN". Input that is null, empty or has no
     * "_" (such as "en") falls back to "en-AU".
     */
    public void setCulture(String culture) {
        this.culture = "en-AU";
        if (StringUtils.isNotEmpty(culture)) {
            String[] v = culture.split("_");
            if (v.length > 1) {
                this.culture = (v[0] + "-" + v[1].toUpperCase());
            }
        }
        // Both sources receive the same normalised string, so remote requests and local lookups
        // match the keys used in this class.
        featureToggleRemoteSource.setCulture(this.culture);
        featureToggleLocalSource.setCulture(this.culture);
    }
}
