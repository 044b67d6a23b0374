/*
 * Supplies application-level values to the object graph, which the factory classes below request
 * one method at a time. The application context, the saved culture, the app label used as the
 * notification channel name, the package manager and the package info are all read from the
 * Application or Context passed in. The clock provider and the device details are built new on
 * each call, the device details from the build manufacturer and model plus the Boxever repository.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.custom.DeviceInfo;

/**
 * Application module of the object graph: what is read from the application itself.
 */
public final class AppModule {

    Context provideContext(Application application) {
        return application.getApplicationContext();
    }

    String provideCulture(Application application) {
        return JsrPreferences.getJetstarCulture(application);
    }

    ClockProvider provideClockProvider() {
        return new DefaultClockProvider();
    }

    DeviceInfo provideDeviceInfo(BoxeverRepository boxeverRepository) {
        return new DeviceInfo(Build.MANUFACTURER, Build.MODEL, boxeverRepository);
    }

    String provideNotificationChannelName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    PackageManager providePackageManager(Context context) {
        return context.getPackageManager();
    }

    /**
     * Flags 0 requests no optional fields. The checked NameNotFoundException is rethrown as an
     * unchecked IllegalStateException, so callers that inject PackageInfo handle no checked
     * exception.
     */
    PackageInfo providePackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
