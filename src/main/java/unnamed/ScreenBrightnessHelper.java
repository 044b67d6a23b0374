package unnamed;

import android.app.Activity;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Helper library to store/restore screen brightness of a specific activity.
 *
 */
public final class ScreenBrightnessHelper {


    /**
     * Entries are keyed by activity instance. Only maximizeBrightness adds them. Keys are held
     * weakly, so an entry goes away once its activity is garbage collected.
     */
    private static Map<Activity, Float> savedBrightness = new WeakHashMap<>();

    public static void restoreBrightness(Activity activity) {
        if (activity != null) {
            WindowManager.LayoutParams layoutParams  = activity.getWindow().getAttributes();
            // Without a saved value, the current window brightness is written back unchanged.
            layoutParams.screenBrightness = savedBrightness.containsKey(activity) ? savedBrightness.get(activity) : layoutParams.screenBrightness;
            activity.getWindow().setAttributes(layoutParams);
        }
    }

    public static void maximizeBrightness(Activity activity) {
        if (activity != null) {
            // The current value is saved before the override. A second call before restoring saves
            // the full-brightness setting and replaces the earlier value.
            float screenBrightness = activity.getWindow().getAttributes().screenBrightness ;
            savedBrightness.put(activity, screenBrightness);
        }

        if (activity != null) {
            WindowManager.LayoutParams layoutParams  = activity.getWindow().getAttributes();
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
            activity.getWindow().setAttributes(layoutParams);
        }
    }

}
