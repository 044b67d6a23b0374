/*
 * Holds two remote experiment variables and starts the experiment manager. The field initializers
 * register both variables before the constructor calls startWithToken. Both the success and the
 * failure callback call AppBootstrap.initStepFour, so start-up goes on either way; a failure is
 * also reported.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;

public final class OptimizelyConfig {
    private static final String IS_HOME_ANCILLARY_ORIGINAL = "isHomeAncillaryOriginal";
    private static final String QUICKLINK_SEARCH_TEXT = "HP-Quicklink-Search";

    private OptimizelyVariable<Boolean> homeAncillaryFlag = OptimizelyManager.getBooleanVariable(IS_HOME_ANCILLARY_ORIGINAL, true);
    private OptimizelyVariable<String> quickLinkSearchText = OptimizelyManager.getStringVariable("quickLinkSearchText", QUICKLINK_SEARCH_TEXT);

    public OptimizelyConfig(Application app) {
        JsrApplication.isDebug();

        OptimizelyManager.startWithToken("YOUR_OPTIMIZELY_API_TOKEN", app, new OptimizelyListener() {
            @Override
            public void onStart() {
                super.onStart();
                AppBootstrap.initStepFour();
            }

            @Override
            public void onStartFailed(String errorMessage) {
                super.onStartFailed(errorMessage);
                ErrorReporter.report(new RuntimeException(errorMessage));
                "Optimizely failed to start: ".concat(String.valueOf(errorMessage));
                AppBootstrap.initStepFour();
            }
        });
    }

    /**
     * Falls back to true, the variable's own default, when the read throws. AdobeTracker turns
     * true into the list-view layout.
     */
    public final boolean isHomeAncillary() {
        boolean result = true;
        try {
            result = homeAncillaryFlag.getValue();
        } catch (RuntimeException ex) {
            ErrorReporter.report(ex);
        }

        return result;
    }

    /**
     * Only an Australian culture reads the remote text. Any other culture, and any read failure,
     * gets the constant that is also the variable's default.
     */
    public final String getQuickLinkSearchText(Context context) {
        try {
            if (JsrPreferences.isCultureAustralia(context)) {
                return quickLinkSearchText.getValue();
            } else {
                return QUICKLINK_SEARCH_TEXT;
            }
        } catch (RuntimeException ex) {
            ErrorReporter.report(ex);

            return QUICKLINK_SEARCH_TEXT;
        }
    }
}
