/*
 * Reads the version code and version name from the package info supplied by the application
 * component.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.JsrApplication;

public final class AppVersion {
    public static int getVersionCode() {
        return JsrApplication.appComponent.getPackageInfo().versionCode;
    }

    public static String getVersionName() {
        return JsrApplication.appComponent.getPackageInfo().versionName;
    }
}
