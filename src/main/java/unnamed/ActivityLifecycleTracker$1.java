/*
 * Application lifecycle callback that injects dependencies. When an activity is created, the
 * application's activity injector injects it, and a FragmentActivity then gets a recursive
 * fragment lifecycle callback. That callback injects each fragment before it attaches, when the
 * fragment's activity provides a support fragment injector. Only onActivityCreated does any work;
 * the other callbacks are empty.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.prinenor.jetstar.mobile.app.JsrApplication;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * Injects each activity the application has an injector for as it is created, and each fragment
 * its activity has an injector for as it is attached. Classes without an entry are left alone.
 */
public final class ActivityLifecycleTracker$1 implements Application.ActivityLifecycleCallbacks {

    /**
     * One shared instance serves every activity. Registering it with true makes it recursive, so
     * nested child fragments are injected too.
     */
    private final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentPreAttached(FragmentManager fm, Fragment fragment, Context context) {
            // A fragment whose activity has no support fragment injector is not injected.
            if (fragment.getActivity() instanceof HasSupportFragmentInjector) {
                maybeInject(((HasSupportFragmentInjector) fragment.getActivity()).supportFragmentInjector(), fragment);
            }
        }
    };

    /**
     * A DispatchingAndroidInjector skips classes it has no factory for instead of throwing. Any
     * other non-null injector injects directly, and a null one does nothing.
     */
    @SuppressWarnings("unchecked")
    static <T> void maybeInject(AndroidInjector<T> injector, T instance) {
        if (injector instanceof DispatchingAndroidInjector) {
            ((DispatchingAndroidInjector<T>) injector).maybeInject(instance);
        } else if (injector != null) {
            injector.inject(instance);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The cast assumes the application object is a JsrApplication.
        maybeInject(((JsrApplication) activity.getApplication()).activityInjector(), activity);
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
