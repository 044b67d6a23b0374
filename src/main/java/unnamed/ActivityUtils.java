package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * Finds the activity that hosts a view.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * Walks the view's context wrappers up to the activity; null when the view is not in one.
     */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The support fragment manager of the hosting activity, or null when there is none.
     */
    public static FragmentManager getFragmentManager(View view) {
        Activity activity = getActivity(view);
        if (activity instanceof FragmentActivity) {
            return ((FragmentActivity) activity).getSupportFragmentManager();
        }
        return null;
    }
}
