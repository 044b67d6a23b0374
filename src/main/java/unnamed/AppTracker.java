package unnamed;

import android.app.Activity;

import com.adobe.mobile.Config;

/**
 * Adobe Mobile lifecycle tracking: a session runs while an activity of the app is in front, and
 * start() counts a launch from the background (a push message) as well.
 */
public final class AppTracker {

    public static void start() {
        Config.collectLifecycleData();
    }

    public void resume(Activity activity) {
        Config.setContext(activity.getApplicationContext());
        Config.collectLifecycleData(activity);
    }

    public void pause() {
        Config.pauseCollectingLifecycleData();
    }
}
