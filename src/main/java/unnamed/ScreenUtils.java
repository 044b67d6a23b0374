/*
 * Reads the display width in pixels from the context's resources on each call, keeping nothing.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measurements in pixels.
 */
public final class ScreenUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
