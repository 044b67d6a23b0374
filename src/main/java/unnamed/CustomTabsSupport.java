package unnamed;

import android.content.Context;
import android.support.customtabs.CustomTabsClient;

/**
 * Tells whether a browser on the device offers Custom Tabs.
 */
public final class CustomTabsSupport {
    private CustomTabsSupport() {
    }

    public static boolean isAvailable(Context context) {
        return CustomTabsClient.getPackageName(context, null) != null;
    }
}
