/*
 * Tracks app sessions and turns goal hits into stored conversion events. resumeSession and
 * pauseSession are synchronized on the manager and record the session start and last pause times.
 * A pause schedules a timeout task on a dedicated handler thread, and a resume within
 * sessionTimeout cancels it and keeps the earlier start. If the task does run, it builds a
 * session-goal event from those two times and stores it. findGoal picks a goal of a given type
 * tied to an active experiment, and trackTapEvent uses it to store tap conversions. The backoff
 * counter and current send task are shared with the send handlers.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyGoal;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Helper class to manage persistence and sending of events to the server
 */
public final class EventsManager {
    // Copied fields
    public final ProjectContext project;
    /**
     * Runs the delayed session-timeout task away from the caller's thread.
     */
    private final HandlerThread dispatchThread = new HandlerThread("Events Dispatch");
    private final Handler dispatchHandler;

    public final EventDispatcher eventStore;
    public EventSendTask sendTask;

    /**
     * Both timestamps are epoch milliseconds written under the manager's lock.
     */
    public long sessionStart = 0;
    public long lastPause = 0;
    /**
     * Milliseconds of pause allowed before the session counts as ended, 30 seconds by default.
     */
    protected long sessionTimeout = 30000;
    ThreadPoolExecutor executor;
    /**
     * Counts retry rounds for BackoffSendHandler, which caps it at 64; a successful send in
     * EventSendTask sets it back to 0.
     */
    int backoff;
    private final Runnable sessionTimeoutTask = new Runnable() {
        @Override
        public final void run() {
            long start;
            long pause;
            // Both fields are copied under the same lock the pause and resume methods hold, so the
            // pair always comes from a single update.
            synchronized (EventsManager.this) {
                start = sessionStart;
                pause = lastPause;
            }
            OptimizelyGoal goal = findGoal(null, GoalType.MOBILE_SESSION);
            if (goal != null) {
                // Times are converted to seconds; for example, a start of 1,000,000 ms and a pause
                // of 1,045,000 ms give a start of 1000 and a duration of 45.
                ExperimentEventBuilder builder =
                        new SessionEventBuilder(project,
                                Long.toString(goal.getId()),
                                GoalType.MOBILE_SESSION.toString(),
                                start / 1000,
                                (pause - start) / /* ms -> s: */1000
                        );
                project.logDebug("OptimizelyEventsManager", "Session ended event");
                eventStore.storeEvent(builder.toJsonString(), "optimizely_events");
            } else if (start == 0) {
                project.logWithLevel(true, "OptimizelyEventsManager", "storeSessionEvent called without corresponding call to startSession()", new Object[0]);
            } else {
                project.logDebug("OptimizelyEventsManager", "No session event specified for the project");
            }
        }
    };

    /**
     * The thread must be started before getLooper is called, or the Handler would have no looper
     * to bind to. The final resumeSession opens a session at construction: lastPause is still 0,
     * so the elapsed time always exceeds the timeout in NORMAL mode.
     */
    public EventsManager(final ProjectContext project, EventDispatcher eventStore, ThreadPoolExecutor executor) {
        this.project = project;
        this.eventStore = eventStore;
        this.executor = executor;
        dispatchThread.start();
        dispatchHandler = new Handler(dispatchThread.getLooper());
        resumeSession();
    }

    /**
     * Retrieve a goal of the given type. Returns a null goal if no (type, elementId) combination
     * exists in our goals data for which we should log the given event.
     *
     * @param elementId The event element id to send, or null.
     * @param goalType  The goal type
     * @return A valid goal or null
     */
    public final OptimizelyGoal findGoal(String elementId, GoalType goalType) {
        List<OptimizelyGoal> goalsData = project.experimentManager.getGoals();
        if (goalsData.isEmpty()) {
            return null;
        }
        String typeStr = goalType.toString();
        for (OptimizelyGoal goal : goalsData) {
            // A goal is considered only if its type string matches, and, when an element id is
            // given, only if the goal has element ids to compare against.
            if (typeStr.equals(goal.getType()) && (elementId == null || !goal.getElementIds().isEmpty())) {
                switch (goalType) {
                    case CUSTOM_EVENT:
                        // Only the first element id is compared. The first goal that matches
                        // decides the result, so an inactive experiment returns null without
                        // looking at later goals.
                        if (goal.getElementIds().get(0).equals(elementId)) {
                            if (hasActiveExperiment(goal, elementId)) {
                                return goal;
                            } else {
                                return null;
                            }
                        }
                        break;
                    case MOBILE_TAP:
                    case MOBILE_VIEW:
                        if (goal.getElementIds().contains(elementId)) {
                            if (hasActiveExperiment(goal, elementId)) {
                                return goal;
                            } else {
                                return null;
                            }
                        }
                        break;
                    // These types ignore element ids, so the first goal of the type decides the
                    // result.
                    case MOBILE_SESSION:
                    case REVENUE:
                        if (hasActiveExperiment(goal, elementId)) {
                            return goal;
                        } else {
                            return null;
                        }
                    default:
                        project.logWithLevel(true, "OptimizelyEventsManager", "Tried to retrieve goals data for invalid type %s", new Object[]{typeStr});
                        continue;
                }
            }
        }
        return null;
    }

    /**
     * Returns true at the first listed experiment that exists and is active. Missing experiment
     * ids are logged as errors and inactive ones at debug level.
     */
    private boolean hasActiveExperiment(OptimizelyGoal goal, String elementId) {
        Map<String, OptimizelyExperiment> experimentData = project.experimentManager.experimentsById;

        for (String experimentId : goal.getExperimentIds()) {
            OptimizelyExperiment experiment = experimentData.get(experimentId);
            if (experiment != null && experiment.isActive()) {
                return true;
            } else if (experiment == null) {
                project.logWithLevel(true, "OptimizelyEventsManager", "Received goal with non-existent experiment id %1$s", new Object[]{experimentId});
            } else {
                project.logDebug("OptimizelyEventsManager", "Got %1$s goal for elementIdOrEvent %2$s and experiment %3$s but the experiment is not active.", goal.getType(), elementId, experiment.getExperimentId());
            }
        }
        return false;
    }

    public final Result<Long> trackTapEvent(String eventName) {
        // Nothing is tracked while the project runs in edit mode.
        if (ProjectContext.getMode() == RunMode.EDIT) {
            return Result.FAILURE;
        }

        OptimizelyGoal goal = findGoal(eventName, GoalType.MOBILE_TAP);
        // The null id check comes before Long.toString below, which would otherwise fail while
        // unboxing.
        if (goal == null || goal.getId() == null) {
            return Result.FAILURE;
        }

        ExperimentEventBuilder builder = new ExperimentEventBuilder(project, Long.toString(goal.getId()), goal.getEvent());
        project.logInfo("OptimizelyEventsManager", "Touch event conversion with description: %1$s", new Object[]{goal.getEvent()});

        DecisionTracker logger = project.logger;
        String.format("Touch Event: %s", goal.getEvent());
        builder.getDecisions();
        logger.flush();
        return eventStore.storeEvent(builder.toJsonString(), "optimizely_events");
    }

    /**
     * A gap longer than the timeout starts a new session; otherwise the old start is kept. For
     * example, with lastPause at 10,000, a resume at 35,000 keeps the start, while one at 45,000
     * resets it. Removing the pending task stops a continued session from being reported as ended.
     */
    public final synchronized void resumeSession() {
        if (ProjectContext.getMode() != RunMode.NORMAL) {
            return;
        }

        long now = System.currentTimeMillis();
        if (now - lastPause > sessionTimeout) {
            sessionStart = now;
        }
        dispatchHandler.removeCallbacks(sessionTimeoutTask);
    }

    /**
     * The task is posted after the pause is recorded, and it reads both times only when it runs.
     */
    public final synchronized void pauseSession() {
        if (ProjectContext.getMode() != RunMode.NORMAL) {
            return;
        }

        lastPause = System.currentTimeMillis();
        dispatchHandler.postDelayed(sessionTimeoutTask, sessionTimeout);
    }
}
