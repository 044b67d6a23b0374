/*
 * Listens to activity lifecycle callbacks and drives the owning ActivityHost and its
 * ExperimentManager from them. On creation and resume, the activity's intent goes to
 * IntentUtils.handleIntent. Resume also records a view event for the activity, then, once the
 * manager is started, re-attaches the host to the activity and resumes the events tracker. Pause
 * schedules a delayed stop and pauses the tracker. Destroy drops the host's references to that
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.optimizely.JSON.OptimizelyGoal;

final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    final ActivityHost owner;

    private ActivityLifecycleListener(ActivityHost activityHost) {
        this.owner = activityHost;
    }

    ActivityLifecycleListener(ActivityHost activityHost, byte b) {
        this(activityHost);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // The same intent is handed over again from onActivityResumed, so handleIntent sees it at
        // creation and again on every resume.
        IntentUtils.handleIntent(activity.getIntent(), this.owner.optimizely);
    }

    @Override
    public final void onActivityStarted(Activity activity) { }

    @Override
    public final void onActivityResumed(Activity activity) {
        MobileEventsTaskListener mobileEventsTaskListener = this.owner.mobileEvents;
        // The simple class name is used two ways: as the lookup key for MOBILE_VIEW goals, and,
        // once normalized, as the tracked view name in edit mode.
        String simpleName = activity.getClass().getSimpleName();
        if (mobileEventsTaskListener.optimizely.isEditMode()) {
            mobileEventsTaskListener.trackEvent(EventType.MOBILE_VIEW, ViewUtils.normalizeClassName(simpleName));
        } else {
            EventsDispatcher eventsDispatcher = mobileEventsTaskListener.optimizely.eventsTracker;
            OptimizelyGoal goal;
            EventTask task;
            // A goal event is built only when the running mode is not EDIT, a MOBILE_VIEW goal
            // exists for this class name, and that goal has an id. In every other case
            // EventTask.COMPLETED is used, so the listener below is still attached.
            if (ExperimentManager.getRunningMode() != RunningMode.EDIT
                    && (goal = eventsDispatcher.findGoal(simpleName, GoalType.MOBILE_VIEW)) != null
                    && goal.getId() != null) {
                // The numeric goal id is sent as decimal text; for example, id 42 becomes "42".
                GoalEvent event = new GoalEvent(eventsDispatcher.optimizely, Long.toString(goal.getId().longValue()), goal.getEvent());
                eventsDispatcher.optimizely.verboseLog("OptimizelyEventsManager", "View event conversion with description: %1$s",
                        new Object[]{goal.getEvent()});
                LiveEventsMonitor monitor = eventsDispatcher.optimizely.liveEventsMonitor;
                String.format("View Event: %s", goal.getEvent());
                event.describe();
                monitor.notifyEvent();
                // The event's values are written to the "optimizely_events" table, and the
                // returned task completes when the insert does.
                task = eventsDispatcher.eventStorage.insert(event.toValues(), "optimizely_events");
            } else {
                task = EventTask.COMPLETED;
            }
            // Both branches attach the same ResultCallback, so MobileEventsTaskListener is
            // notified whether or not a row was written.
            task.addListener(new MobileEventsTaskListener.ResultCallback(mobileEventsTaskListener));
        }
        IntentUtils.handleIntent(activity.getIntent(), this.owner.optimizely);
        if (this.owner.optimizely.isStarted()) {
            ExperimentManager.setDispatchPaused(true);
            if (this.owner.optimizely.socketEnabled) {
                // reset runs before attach, and refreshEditor then receives owner.currentRoot as
                // it stands after attach.
                this.owner.reset();
                this.owner.attach(activity);
                if (this.owner.optimizely.isEditMode()) {
                    ViewUtils.refreshEditor(this.owner.currentRoot, this.owner.optimizely);
                }
            }
            this.owner.optimizely.eventsTracker.resume();
            ActivityWatcher.onResumed(activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        ActivityWatcher.onPaused(activity);
        ExperimentManager optimizely = this.owner.optimizely;
        // Schedule the delayed stop once the app leaves the foreground
        if (optimizely.delayedStopEnabled && optimizely.handler != null
                && !ExperimentManager.getRunState().equals(RunState.STOPPED)) {
            // Removing the callback first keeps only one pending stopRunnable, timed 5000 ms from
            // the latest pause. Nothing is scheduled when the handler is null or the run state is
            // already STOPPED.
            optimizely.handler.removeCallbacks(optimizely.stopRunnable);
            optimizely.handler.postDelayed(optimizely.stopRunnable, 5000L);
        }
        this.owner.optimizely.eventsTracker.pause();
        ExperimentManager.setDispatchPaused(false);
    }

    @Override
    public final void onActivityStopped(Activity activity) { }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // References are cleared only when the destroyed activity is the one the host tracks, so
        // destroying a background activity leaves the current one intact.
        if (activity.equals(this.owner.currentActivity)) {
            this.owner.currentRoot = null;
            this.owner.currentActivity = null;
        }
    }
}
