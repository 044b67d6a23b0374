/*
 * Immutable record of one refresh step: its sync state, whether it succeeded, and a progress
 * origin string that appears only in toString.
 */
package unnamed;

/**
 * Event to represent a refresh cycle.
 */
public final class RefreshEvent {
    
    public final SyncState state;
    public final boolean success;
    private final String progressOrigin;

    public RefreshEvent(SyncState state, boolean success, String progressOrigin) {
        this.state = state;
        this.success = success;
        this.progressOrigin = progressOrigin;
    }

    @Override
    public String toString() {
        return "RefreshEvent{" + "success=" + success + ", progressOrigin='" + progressOrigin
                + '\'' + ", state=" + state + '}';
    }
    
}
