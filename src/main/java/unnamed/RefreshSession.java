/*
 * Records one refresh session for RefreshTracker: origin, filter, whether it followed an earlier
 * session, and its start time from the injected clock. RefreshTracker writes expectedCount
 * directly and adds boarding-pass counts through addProgress.
 */
package unnamed;

import org.joda.time.DateTime;

import java.util.concurrent.atomic.AtomicInteger;

public final class RefreshSession {

    private final String origin;
    private final boolean wasRestarted;
    private final BookingFilter2 refreshType;
    private final ClockProvider clock;
    private final DateTime startTime;

    private final AtomicInteger pendingCount;
    int expectedCount;
    private int completedCount;

    public RefreshSession(String origin, BookingFilter2 refreshType, boolean wasRestarted, ClockProvider clock) {
        this.origin = origin;
        this.refreshType = refreshType;
        this.clock = clock;
        this.startTime = this.clock.getClock();

        pendingCount = new AtomicInteger(0);
        expectedCount = 0;
        completedCount = 0;
        this.wasRestarted = wasRestarted;
    }

    /**
     * Atomic because the tracker calls this outside its lock.
     */
    public final void addProgress(int amount) {
        pendingCount.addAndGet(amount);
    }
}
