/*
 * Settings screens, each holding a stored path. Most are screen-set identifiers, TravelCompanions
 * is a web-bridge path, and NONE is empty.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;

public enum SettingsScreen {
    AccountSettings("jetstar-account-settings-screen"),
    MyProfile("jetstar-personal-details-screen"),
    TravelDocuments("jetstar-travel-documents-screen"),
    TravelCompanions("web-bridge/#travel-companion"),
    EmailPreferences("jetstar-contact-preferences-screen"),
    NONE("");

    final private String screenPath;

    private SettingsScreen(String screenPath) {
        this.screenPath = screenPath;
    }


    /**
     * Returns the stored path, or an empty string when StringUtils.isEmpty holds for it.
     */
    public static String getScreenPath(final SettingsScreen settingsScreen) {
        String path = settingsScreen.screenPath;
        // NONE's "" is the only stored path that takes this branch, and it stays "". Every value
        // therefore returns its own path.
        if (StringUtils.isEmpty((CharSequence) path)) {
            path = "";
        }

        return path;
    }
}
