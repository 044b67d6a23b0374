/*
 * Result callback that ignores the success flag and result, and flushes pending events whenever
 * the device is not offline.
 */
package unnamed;

final class GoalResultHandler extends ResultHandler {

    final GoalHandler goalHandler;

    GoalResultHandler(GoalHandler goalHandler) {
        super();
        this.goalHandler = goalHandler;
    }

    @Override
    public final void onComplete(boolean success, Object result) {
        if (!DeviceInfo2.isOffline(goalHandler.optimizely.context)) {
            SdkClient.sendPendingEvents();
        }
    }
}
