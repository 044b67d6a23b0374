package unnamed;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.custom.VersionConfig;

/**
 * Callback that compares the installed version code with the latest version code from
 * the version config response.
 */
public final class ConfigResponseListener implements JsonResponseListener {

    //region Fields

    final UpdateListener listener;

    //endregion

    //region Constructors

    public ConfigResponseListener(UpdateListener listener) {
        this.listener = listener;
    }

    //endregion

    //region JsonResponseListener

    @Override
    public final void onJsonResponse(Object response, int httpStatusCode) {
        // The cast runs before the status check, so the response must be a VersionConfig or null
        // even when the request failed.
        VersionConfig versionConfig = (VersionConfig)response;

        // Only exactly 200 counts as success. Any other code, including other 2xx codes, reports a
        // failed check.
        if (httpStatusCode == 200) {
            int installedCode = JsrApplication.appComponent.getPackageInfo().versionCode;
            // An equal version code counts as up to date.
            if (installedCode >= versionConfig.getLatestAndroidAppVersionCode()) {
                listener.onUpToDate();
            } else {
                versionConfig.getLatestAndroidAppVersion();
                listener.onUpdateRequired();
            }
        } else {
            listener.onCheckFailed();
        }
    }

    //endregion
}
