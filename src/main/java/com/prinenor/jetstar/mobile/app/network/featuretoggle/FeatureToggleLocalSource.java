/*
 * Caches feature toggles in the local database through an ORMLite DAO, one FeatureToggleSection
 * row per culture and feature key. Each store replaces the row for that pair by deleting it and
 * then creating the new one, so reads find at most one row when every write goes through this
 * class. Reads look up the row for the culture given to setCulture, so it must be set before
 * storing or reading. A missing row or a query failure yields disabled, a null URL and null
 * settings.
 */
package com.prinenor.jetstar.mobile.app.network.featuretoggle;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.featuretoggle.FeatureToggleSection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class FeatureToggleLocalSource {
    /**
     * getFeatureToggleDao creates this on first use and reuses it afterwards.
     */
    private Dao<FeatureToggleSection, Integer> featureToggleDao;
    /**
     * Both stored rows and lookups are scoped by this value, so changing it switches which rows
     * later reads see.
     */
    private String culture;

    FeatureToggleLocalSource() {
    }

    public void setCulture(String culture) {
        this.culture = culture;
    }

    /**
     * A null nativeMmbFlow throws NullPointerException. Null sections are skipped, so rows stored
     * earlier for those keys remain untouched.
     */
    void storeMMBFeatureToggles(FeatureToggle.NativeMmbFlow nativeMmbFlow) {
        storeMMBFeatureSettings(FeatureToggle.NativeMmbFlow.CHANGE_FLIGHT_KEY, nativeMmbFlow.changeFlightSettings);
        storeMMBFeatureSettings(FeatureToggle.NativeMmbFlow.CANCEL_FLIGHT_KEY, nativeMmbFlow.cancelFlightSettings);
        storeMMBFeatureSettings(FeatureToggle.NativeMmbFlow.BAGGAGE_KEY, nativeMmbFlow.baggageSettings);
        storeMMBFeatureSettings(FeatureToggle.NativeMmbFlow.MEALS_KEY, nativeMmbFlow.mealsSettings);
        storeMMBFeatureSettings(FeatureToggle.NativeMmbFlow.SEATS_KEY, nativeMmbFlow.seatsSettings);
        storeMMBFeatureSettings(FeatureToggle.NativeMmbFlow.ENTERTAINMENT_KEY, nativeMmbFlow.entertainmentSettings);
        storeMMBFeatureSettings(FeatureToggle.NativeMmbFlow.PAYMENT_KEY, nativeMmbFlow.paymentSettings);
        storeMMBFeatureSettings(FeatureToggle.NativeMmbFlow.BOOKING_SUMMARY_KEY, nativeMmbFlow.bookingSummarySettings);
    }

    private void storeMMBFeatureSettings(String previewT, FeatureToggle.NativeMmbFlowAdvancedSetting advancedSetting) {
        if (advancedSetting != null) {
            storeFeatureToggleSection(previewT, advancedSetting.enabled, advancedSetting.url);
        }
    }

    /**
     * Overload for sections that carry a URL; the settings map is stored as null.
     */
    void storeFeatureToggleSection(String featureKey, boolean enabled, String url) {
        storeFeatureToggleSection(featureKey, enabled, null, url);
    }

    /**
     * Overload for flags that carry a settings map; the URL is stored as null.
     */
    void storeFeatureToggleSection(String featureKey, boolean enabled, Map<String, String> settings) {
        storeFeatureToggleSection(featureKey, enabled, settings, null);
    }

    private void storeFeatureToggleSection(String featureKey, boolean enabled, Map<String, String> settings,
                                           String url) {
        FeatureToggleSection featureToggleSection = new FeatureToggleSection();
        featureToggleSection.setCulture(culture);
        featureToggleSection.setFeatureKey(featureKey);
        featureToggleSection.setEnabled(enabled);
        featureToggleSection.setSettings(settings);
        featureToggleSection.setUrl(url);
        // Deleting first keeps one row per culture and key. Without it, repeated stores would add
        // rows and reads would return whichever row the query listed first. If the delete fails,
        // its exception is printed and the create still runs.
        deleteToggleSection(culture, featureKey);
        JsrDb.createEntity(featureToggleSection);
    }

    /**
     * Returns the URL stored for the given feature key in the current culture.
     *
     * @return the URL, or null if no toggle is stored
     */
    String getFeatureUrl(String featureKey) {
        FeatureToggleSection toggleSection = getToggleFromDb(featureKey);

        return toggleSection == null ? null : toggleSection.getUrl();
    }

    /**
     * Returns false both when no row exists and when the lookup failed.
     */
    boolean isFeatureEnabled(String featureKey) {
        FeatureToggleSection toggleSection = getToggleFromDb(featureKey);

        return toggleSection != null && toggleSection.isEnabled();
    }

    Map<String, String> getFeatureSettings(String featureKey) {
        FeatureToggleSection toggleSection = getToggleFromDb(featureKey);

        return toggleSection == null ? null : toggleSection.getSettings();
    }

    private FeatureToggleSection getToggleFromDb(String featureKey) {
        return getToggleSectionFromDb(culture, featureKey);
    }

    private FeatureToggleSection getToggleSectionFromDb(String culture, String featureKey) {
        FeatureToggleSection payload = null;
        try {
            // Matches on both the culture and featureKey columns, so the same key stored under
            // another culture is not returned.
            List<FeatureToggleSection> result =
                    getFeatureToggleDao().queryBuilder().where().eq("culture", culture)
                            .and()
                            .eq("featureKey", featureKey).query();
            // Only the first matching row is used; any further rows are ignored.
            if (result.size() > 0) {
                payload = result.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return payload;
    }

    private void deleteToggleSection(String culture, String featureKey) {
        DeleteBuilder<FeatureToggleSection, Integer> deleteBuilder = null;
        try {
            deleteBuilder = getFeatureToggleDao().deleteBuilder();
            deleteBuilder.where().eq("culture", culture).and().eq("featureKey", featureKey);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call gets the DAO from the JsrDb instance for the app context and caches it. An
     * SQLException from getDao propagates to the caller's catch block.
     */
    private Dao<FeatureToggleSection, Integer> getFeatureToggleDao() throws SQLException {
        if (featureToggleDao == null) {
            featureToggleDao = JsrDb.getInstance(JsrApplication.getAppContext()).getDao(
                    FeatureToggleSection.class);
        }
        return featureToggleDao;
    }
}
