package unnamed;

public final class RefreshInfo {

    public final RefreshTracker refreshState;

    public RefreshInfo(RefreshTracker state) {
        refreshState = state;
    }

    /**
     * When the last time the specified {@code type} was refreshed. Returned {@link CalendarDate} will be {@code null} if refresh
     * had never happened.
     */
    public final CalendarDate getLastRefreshTime(BookingFilter2 type) {
        // Returns null when no successful refresh has been saved, or after clearCache.
        return refreshState.getLastRefreshTime(type);
    }
}
