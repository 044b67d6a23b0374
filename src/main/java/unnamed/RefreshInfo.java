package unnamed;

import org.joda.time.DateTime;

public final class RefreshInfo {

    public final RefreshTracker refreshState;

    public RefreshInfo(RefreshTracker state) {
        refreshState = state;
    }

    /**
     * When the last time the specified {@code type} was refreshed. Returned {@link DateTime} will be {@code null} if refresh
     * had never happened.
     */
    public final DateTime getLastRefreshTime(BookingFilter2 type) {
        // Returns null when no successful refresh has been saved, or after clearCache.
        return refreshState.getLastRefreshTime(type);
    }
}
