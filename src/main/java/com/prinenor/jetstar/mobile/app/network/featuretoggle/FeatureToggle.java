/*
 * Models the feature flags the app reads: each nested class wraps one flag's JSON body, and
 * FeatureToggle holds one instance of each. Most flag classes hold a FeatureToggleSetting with an
 * Enabled boolean and a Settings string map, and report disabled and null settings when that body
 * is absent. NativeMmbFlow instead holds eight NativeMmbFlowAdvancedSetting sections, each with
 * its own Enabled flag and URL. FeatureToggle exposes those sections through getters that return
 * null when no NativeMmbFlow has been set. The @JsonProperty names give the JSON field each value
 * is read from.
 */
package com.prinenor.jetstar.mobile.app.network.featuretoggle;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.JsrApplication;

import java.util.Map;

/**
 * Every field starts null until its setter is called, and each getter returns the stored reference
 * as it is.
 */
public class FeatureToggle {
    /**
     * These two fields are protected rather than private, so subclasses and classes in this
     * package can reach them directly as well as through the protected accessors.
     */
    protected NativeNgbeBookingFlow nativeNgbeBookingFlow;
    protected Boxever boxever;
    private PopUpForDateOfBirth popUpForDateOfBirth;
    private DirectCheckIn directCheckIn;
    private MessageCenter messageCenter;
    private NativeMmbFlow nativeMmbFlow;
    private CookiePreload cookiePreload;
    private AccountDeletion accountDeletion;
    private AboutJetstar aboutJetstar;

    protected NativeNgbeBookingFlow getNativeNgbeBookingFlow() {
        return nativeNgbeBookingFlow;
    }

    protected void setNativeNgbeBookingFlow(NativeNgbeBookingFlow nativeNgbeBookingFlow) {
        this.nativeNgbeBookingFlow = nativeNgbeBookingFlow;
    }

    protected Boxever getBoxever() {
        return boxever;
    }

    protected void setBoxever(Boxever boxever) {
        this.boxever = boxever;
    }

    public CookiePreload getCookiePreload() {
        return cookiePreload;
    }

    public void setCookiePreload(CookiePreload cookiePreload) {
        this.cookiePreload = cookiePreload;
    }

    public AccountDeletion getAccountDeletion() {
        return accountDeletion;
    }

    public void setAccountDeletion(AccountDeletion accountDeletion) {
        this.accountDeletion = accountDeletion;
    }

    public PopUpForDateOfBirth getPopUpForDateOfBirth() {
        return popUpForDateOfBirth;
    }

    public void setPopUpForDateOfBirth(
            PopUpForDateOfBirth popUpForDateOfBirth) {
        this.popUpForDateOfBirth = popUpForDateOfBirth;
    }

    public FeatureToggle.DirectCheckIn getDirectCheckIn() {
        return directCheckIn;
    }

    public void setDirectCheckIn(FeatureToggle.DirectCheckIn directCheckIn) {
        this.directCheckIn = directCheckIn;
    }

    public AboutJetstar getAboutJetstar() {
        return aboutJetstar;
    }

    public void setAboutJetstar(AboutJetstar aboutJetstar) {
        this.aboutJetstar = aboutJetstar;
    }

    public MessageCenter getMessageCenter() {
        return messageCenter;
    }

    public void setMessageCenter(MessageCenter messageCenter) {
        this.messageCenter = messageCenter;
    }

    /**
     * nativeMmbFlow has a setter but no getter of its own; callers read it through the per-section
     * getters below.
     */
    public void setNativeMmbFlow(NativeMmbFlow nativeMmbFlow) {
        this.nativeMmbFlow = nativeMmbFlow;
    }

    /**
     * Each section getter returns null both when no NativeMmbFlow is set and when the response
     * lacked that section, so callers cannot tell the two cases apart; a flow holding only Baggage
     * gives null here and a value from getBaggageSettings.
     */
    public FeatureToggle.NativeMmbFlowAdvancedSetting getChangeFlightSettings() {
        return nativeMmbFlow == null ? null : nativeMmbFlow.changeFlightSettings;
    }

    public FeatureToggle.NativeMmbFlowAdvancedSetting getCancelFlightSettings() {
        return nativeMmbFlow == null ? null : nativeMmbFlow.cancelFlightSettings;
    }

    public FeatureToggle.NativeMmbFlowAdvancedSetting getBaggageSettings() {
        return nativeMmbFlow == null ? null : nativeMmbFlow.baggageSettings;
    }

    public FeatureToggle.NativeMmbFlowAdvancedSetting getMealsSettings() {
        return nativeMmbFlow == null ? null : nativeMmbFlow.mealsSettings;
    }

    public FeatureToggle.NativeMmbFlowAdvancedSetting getSeatsSettings() {
        return nativeMmbFlow == null ? null : nativeMmbFlow.seatsSettings;
    }

    public FeatureToggle.NativeMmbFlowAdvancedSetting getEntertainmentSettings() {
        return nativeMmbFlow == null ? null : nativeMmbFlow.entertainmentSettings;
    }

    public FeatureToggle.NativeMmbFlowAdvancedSetting getPaymentSettings() {
        return nativeMmbFlow == null ? null : nativeMmbFlow.paymentSettings;
    }

    /**
     * This getter is package-private, unlike the other section getters, so only code in this
     * package can read the booking summary section.
     */
    FeatureToggle.NativeMmbFlowAdvancedSetting getBookingSummarySettings() {
        return nativeMmbFlow == null ? null : nativeMmbFlow.bookingSummarySettings;
    }

    /**
     * The output includes only the booking flow, boxever and messageCenter fields; the other
     * toggles do not appear in it.
     */
    @Override
    public String toString() {
        return "FeatureToggle{" +
                "nativeNgbeBookingFlow=" + nativeNgbeBookingFlow +
                ", boxever=" + boxever +
                ", messageCenter=" + messageCenter +
                '}';
    }

    /**
     * The setting field is public, so callers may read it directly instead of going through
     * isEnabled.
     */
    public static class Boxever {
        public static final String KEY = "Boxever";

        @JsonProperty(KEY)
        public FeatureToggleSetting boxeverSetting;

        /**
         * True only when the body was present and its Enabled value was true; a missing body
         * counts as disabled.
         */
        public boolean isEnabled() {
            return boxeverSetting != null && boxeverSetting.enabled;
        }

        @Override
        public String toString() {
            return "Boxever{" +
                    "enabled=" + isEnabled() +
                    '}';
        }
    }

    /**
     * The protected constructor limits construction to this package and subclasses, which the
     * sibling flag classes do not do.
     */
    public static class NativeNgbeBookingFlow {
        public static final String KEY = "NativeNgbeNewBookingFlow";

        @JsonProperty(KEY)
        FeatureToggleSetting setting;

        protected NativeNgbeBookingFlow() {
        }

        /**
         * An absent setting reads as disabled rather than throwing.
         */
        protected boolean isEnabled() {
            return setting != null && setting.enabled;
        }

        /**
         * Returns null, not an empty map, when the setting is absent, so callers must check before
         * reading entries.
         */
        protected Map<String, String> getSettings() {
            return setting == null ? null : setting.settings;
        }

        @Override
        public String toString() {
            return "NativeNgbeBookingFlow{" +
                    "settings=" + getSettings() +
                    ", enabled=" + isEnabled() +
                    '}';
        }
    }

    /**
     * CookiePreload, AccountDeletion, PopUpForDateOfBirth, DirectCheckIn and AboutJetstar all have
     * the same shape as NativeNgbeBookingFlow: one FeatureToggleSetting under KEY, with isEnabled
     * false and getSettings null while it is absent.
     */
    public static class CookiePreload {
        public static final String KEY = "CookiePreload";

        @JsonProperty(KEY)
        FeatureToggleSetting setting;

        protected boolean isEnabled() {
            return setting != null && setting.enabled;
        }

        protected Map<String, String> getSettings() {
            return setting == null ? null : setting.settings;
        }
    }

    public static class AccountDeletion {
        public static final String KEY = "AccountDeletion";

        @JsonProperty(KEY)
        FeatureToggleSetting setting;

        protected boolean isEnabled() {
            return setting != null && setting.enabled;
        }

        protected Map<String, String> getSettings() {
            return setting == null ? null : setting.settings;
        }
    }


    public static class PopUpForDateOfBirth {
        /**
         * KEY serves as both the request key sent by FeatureToggleRemoteSource and the JSON
         * property name, so the wire name is independent of the class name.
         */
        public static final String KEY = "PopUpForDOB";

        @JsonProperty(KEY)
        FeatureToggleSetting setting;

        protected boolean isEnabled() {
            return setting != null && setting.enabled;
        }

        protected Map<String, String> getSettings() {
            return setting == null ? null : setting.settings;
        }
    }

    public static class DirectCheckIn {
        public static final String KEY = "DirectCheckInV2";

        @JsonProperty(KEY)
        FeatureToggleSetting setting;

        protected boolean isEnabled() {
            return setting != null && setting.enabled;
        }

        protected Map<String, String> getSettings() {
            return setting == null ? null : setting.settings;
        }
    }

    public static class AboutJetstar {
        public static final String KEY = "AboutJetstar";

        @JsonProperty(KEY)
        FeatureToggleSetting setting;

        protected boolean isEnabled() {
            return setting != null && setting.enabled;
        }

        protected Map<String, String> getSettings() {
            return setting == null ? null : setting.settings;
        }
    }

    /**
     * The single setting sits under KEY, which is also the request key, and only isEnabled is
     * offered; any Settings map in the body is read but not exposed.
     */
    public static class MessageCenter {
        public static final String KEY = "Responsys";

        @JsonProperty(KEY)
        FeatureToggleSetting responsysSetting;

        public boolean isEnabled() {
            return responsysSetting != null && responsysSetting.enabled;
        }

    }

    /**
     * Unlike the other flags, this body holds one section per area rather than a single setting,
     * each under its own JSON key.
     */
    public static class NativeMmbFlow {
        /**
         * Chosen once, when the class is first loaded, from JsrApplication.isStaging(). The field is
         * final, so a later change in that result is not picked up.
         */
        public static final String KEY = JsrApplication.isStaging() ? "NewNativeMmbFlowSTG" : "NewNativeMmbFlow";

        /**
         * These section keys are used twice: as JSON property names here and as the featureKey
         * values under which FeatureToggleLocalSource stores each section.
         */
        public static final String CHANGE_FLIGHT_KEY = "ChangeFlight";
        public static final String CANCEL_FLIGHT_KEY = "CancelFlight";
        public static final String BAGGAGE_KEY = "Baggage";
        public static final String MEALS_KEY = "Meals";
        public static final String SEATS_KEY = "Seats";
        public static final String ENTERTAINMENT_KEY = "Entertainment";
        public static final String PAYMENT_KEY = "Payment";
        public static final String BOOKING_SUMMARY_KEY = "BookingSummary";

        /**
         * A section missing from the JSON stays null, and FeatureToggleLocalSource skips null
         * sections when storing.
         */
        @JsonProperty(CHANGE_FLIGHT_KEY)
        public NativeMmbFlowAdvancedSetting changeFlightSettings;

        @JsonProperty(CANCEL_FLIGHT_KEY)
        public NativeMmbFlowAdvancedSetting cancelFlightSettings;

        @JsonProperty(BAGGAGE_KEY)
        public NativeMmbFlowAdvancedSetting baggageSettings;

        @JsonProperty(MEALS_KEY)
        public NativeMmbFlowAdvancedSetting mealsSettings;

        @JsonProperty(SEATS_KEY)
        public NativeMmbFlowAdvancedSetting seatsSettings;

        @JsonProperty(ENTERTAINMENT_KEY)
        public NativeMmbFlowAdvancedSetting entertainmentSettings;

        @JsonProperty(PAYMENT_KEY)
        public NativeMmbFlowAdvancedSetting paymentSettings;

        @JsonProperty(BOOKING_SUMMARY_KEY)
        public NativeMmbFlowAdvancedSetting bookingSummarySettings;
    }

    /**
     * Because enabled is a primitive, it keeps its default of false when the JSON omits Enabled;
     * url stays null when URL is omitted.
     */
    public static class NativeMmbFlowAdvancedSetting {
        @JsonProperty("Enabled")
        public boolean enabled;

        @JsonProperty("URL")
        public String url;
    }

    /**
     * This class is package-private. enabled is false and settings is null when the JSON omits
     * them.
     */
    static class FeatureToggleSetting {
        @JsonProperty("Enabled")
        public boolean enabled;

        @JsonProperty("Settings")
        public Map<String, String> settings;

    }
}
