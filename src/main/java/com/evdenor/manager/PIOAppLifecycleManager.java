package com.evdenor.manager;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

// This is an enum class that handles lifecycle callbacks methods for activity.
enum PIOAppLifecycleManager implements Application.ActivityLifecycleCallbacks {

    // Singleton instance
    INSTANCE;

    // Concurrent hashmap that keeps track of 'activity' components and its statuses
    private ConcurrentHashMap<ComponentName, ActivityStatus> mActivityStatusMap;

    // Flag to register app lifecycle callbacks only once
    private boolean mIsRegisteredForCallbacks;

    /**
     * Activities of these classes are skipped by every status callback, so they never affect
     * getCurrentAppStatus.
     */
    private List<Class> mExcludedActivities;

    // Launch intents already examined; a new intent delivered through onNewIntent is examined again
    private final Set<Intent> mCheckedIntents =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Intent, Boolean>()));

    /**
     * The enum constructor runs once, when INSTANCE is first used. Fields start null there, so the
     * map is always created.
     */
    PIOAppLifecycleManager() {

        PIOLogger.v("PIOALM init ");
        if (mActivityStatusMap == null)
            mActivityStatusMap = new ConcurrentHashMap<>();

        mIsRegisteredForCallbacks = false;

        mExcludedActivities = new ArrayList<>();
        mExcludedActivities.add(EvdeNorActivityLauncher.class);
        mExcludedActivities.add(PIOPermissionsActivity.class);
        mExcludedActivities.add(PIORsysLinkReceiverActivity.class);
    }

    /**
     * Registration method for Application lifecycle callbacks. This method will register the
     * callbacks if not already registered else it exits.
     *
     * @param application Instance of the parent {@link Application} class
     */
    final synchronized void registerActivityLifecycleCallbacks(Application application) {

        // The method is synchronized, so concurrent callers cannot register twice. A second
        // registration would deliver each callback twice.
        if (!mIsRegisteredForCallbacks) {
            mIsRegisteredForCallbacks = true;
            application.registerActivityLifecycleCallbacks(this);
        }

    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        PIOLogger.v("PIOALM oAC " + activity.getComponentName());

        // Ignoring the update in case of PIO activity callbacks
        if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
            PIOLogger.v("PIOALM oAC Not counting PIO Activity " + activity.getComponentName());
            return;
        }

        // Entries are keyed by ComponentName, so live instances of the same activity class share
        // one entry and the latest callback wins.
        mActivityStatusMap.put(activity.getComponentName(), ActivityStatus.CREATED);
    }

    @Override
    public final void onActivityStarted(Activity activity) {

        PIOLogger.v("PIOALM oAStr " + activity.getComponentName());

        // Ignoring the update in case of PIO activity callbacks
        if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
            PIOLogger.v("PIOALM oAStr Not counting PIO Activity " + activity.getComponentName());
            return;
        }

        mActivityStatusMap.put(activity.getComponentName(), ActivityStatus.STARTED);
    }

    @Override
    public final void onActivityResumed(Activity activity) {

        PIOLogger.v("PIOALM oAR " + activity.getComponentName());

        // Ignoring the update in case of PIO activity callbacks
        if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
            PIOLogger.v("PIOALM oAR Not counting PIO Activity " + activity.getComponentName());
            return;
        }

        mActivityStatusMap.put(activity.getComponentName(), ActivityStatus.RESUMED);

        // The launch intent is examined once per intent, so plain resumes track nothing.
        Intent intent = activity.getIntent();
        if (intent != null && mCheckedIntents.add(intent)) {
            checkIAMDisplayability(activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {

        PIOLogger.v("PIOALM oAP " + activity.getComponentName());

        // Ignoring the update in case of PIO activity callbacks
        if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
            PIOLogger.v("PIOALM oAP Not counting PIO Activity " + activity.getComponentName());
            return;
        }

        mActivityStatusMap.put(activity.getComponentName(), ActivityStatus.PAUSED);
    }

    @Override
    public final void onActivityStopped(Activity activity) {

        PIOLogger.v("PIOALM oAStp " + activity.getComponentName());

        // Ignoring the update in case of PIO activity callbacks
        if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
            PIOLogger.v("PIOALM oAStp Not counting PIO Activity " + activity.getComponentName());
            return;
        }

        mActivityStatusMap.put(activity.getComponentName(), ActivityStatus.STOPPED);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Saving instance state does not change the stored status.
        PIOLogger.v("PIOALM oASIS " + activity.getComponentName());
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

        PIOLogger.v("PIOALM oAD " + activity.getComponentName());

        // Ignoring the update in case of PIO activity callbacks
        if (mExcludedActivities != null && mExcludedActivities.contains(activity.getClass())) {
            PIOLogger.v("PIOALM oAD Not counting PIO Activity " + activity.getComponentName());
            return;
        }

        mActivityStatusMap.put(activity.getComponentName(), ActivityStatus.DESTROYED);
    }

    // App open/close status calculation method
    final AppStatus getCurrentAppStatus() {

        // The app is OPEN while any tracked activity is CREATED, STARTED or RESUMED. PAUSED,
        // STOPPED and DESTROYED count as closed, and an empty map gives CLOSED. Entries are never
        // removed, only overwritten.
        return (mActivityStatusMap != null &&
                (mActivityStatusMap.containsValue(ActivityStatus.CREATED) ||
                        mActivityStatusMap.containsValue(ActivityStatus.STARTED) ||
                        mActivityStatusMap.containsValue(ActivityStatus.RESUMED))) ? AppStatus.OPEN : AppStatus.CLOSED;
    }

    /**
     * Only a MAIN intent with the LAUNCHER category is examined. A "evdeNorLaunchSource" of
     * "pushNotification" or "deeplink" tracks the matching event. No extras, no key or an empty
     * value tracks an explicit open. Any other value tracks nothing.
     */
    private void checkIAMDisplayability(Activity activity) {
        PIOLogger.v("PIOALM cIAMD activity: " + activity.getComponentName());

        Intent intent = activity.getIntent();
        if (intent != null) {
            String action = intent.getAction();
            Set<String> categories = intent.getCategories();

            PIOLogger.v("PIOALM cIAMD action: " + action);

            if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase(Intent.ACTION_MAIN)
                    && categories != null && !categories.isEmpty()
                    && categories.contains(Intent.CATEGORY_LAUNCHER)) {

                // Track how the app was opened, based on the launch source
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    PIOLogger.v("PIOALM cIAMD extras not null");
                    if (bundle.containsKey("evdeNorLaunchSource")) {
                        String source = bundle.getString("evdeNorLaunchSource");
                        PIOLogger.v("PIOALM cIAMD source: " + source);

                        if (!TextUtils.isEmpty(source)){
                            PIOLogger.v("PIOALM cIAMD source: " + source + ", const: " + "pushNotification");
                            if (source.equals("pushNotification")){
                                EvdeNorManager.getInstance(activity.getApplicationContext()).trackEvent("$PushAppOpen");
                            } else if (source.equals("deeplink")){
                                EvdeNorManager.getInstance(activity.getApplicationContext()).trackEvent("$DeepLinkAppOpen");
                            }
                        } else {
                            // launch source not found, user explicitly opened the app
                            EvdeNorManager.getInstance(activity.getApplicationContext()).trackEvent("$ExplicitAppOpen");
                        }
                    } else {
                        // launch source not found, user explicitly opened the app
                        EvdeNorManager.getInstance(activity.getApplicationContext()).trackEvent("$ExplicitAppOpen");
                    }
                } else {
                    // launch source not found, user explicitly opened the app
                    EvdeNorManager.getInstance(activity.getApplicationContext()).trackEvent("$ExplicitAppOpen");
                }
            }
        }
    }

    // enum class representing all the possible status' of an android 'activity' component
    enum ActivityStatus {
        CREATED,
        STARTED,
        RESUMED,
        STOPPED,
        PAUSED,
        DESTROYED
    }

    // enum class representing current app status
    enum AppStatus {
        OPEN,
        CLOSED
    }
}
