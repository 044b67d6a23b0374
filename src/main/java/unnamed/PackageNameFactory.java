package unnamed;

import android.app.Application;

/**
 * The application's package name, read from the application on each call.
 */
public final class PackageNameFactory {

    public static String providePackageName(Application application) {
        return application.getPackageName();
    }
}
