/*
 * Handles the reply to a forced-refresh request: HTTP 200 posts VisibleEvent(true) and claims the
 * tracker's finishing flag, while any other code posts VisibleEvent(false).
 */
package unnamed;

public final class ForceRefreshResponseListener implements JsonResponseListener {

    final BookingRefresher2 refresher;

    public ForceRefreshResponseListener(BookingRefresher2 refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void onJsonResponse(Object response, int responseCode) {
        if (200 == responseCode) {
            EventBusHelper.post(new VisibleEvent(true));
            final RefreshTracker refreshTracker = refresher.refreshState;
            // If no refresh is running, RefreshCompletedEvent is posted now; otherwise finishing
            // stays set and completeRefresh posts it when the session ends. A second claim is only
            // logged.
            if (!refreshTracker.finishing.getAndSet(true)) {
                if (!refreshTracker.refreshing.get()) {
                    refreshTracker.notifyRefreshDone();
                }
            } else {
                ErrorReporter.log("Force refresh was forced before it was finished");
            }
        } else {
            EventBusHelper.post(new VisibleEvent(false));
        }
    }
}
