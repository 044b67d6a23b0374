/*
 * Static record of the last resumed activity and whether it is in front; it stays correct only if
 * activityResumed and activityPaused are called in lifecycle order.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Whether one of the app's activities is in front, and which.
 */
public final class ForegroundTracker {
    /**
     * Weak, so a finished activity can still be garbage-collected even though it was the last one
     * resumed.
     */
    private static WeakReference<Activity> current = new WeakReference<Activity>(null);
    private static boolean foreground;

    public static void activityResumed(Activity activity) {
        current = new WeakReference<Activity>(activity);
        foreground = true;
    }

    public static void activityPaused() {
        foreground = false;
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static Activity getCurrentActivity() {
        // Null while paused, or once the activity has been collected.
        return foreground ? current.get() : null;
    }
}
