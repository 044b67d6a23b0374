/*
 * After a successful, non-empty load, resends the events only when the manager's retryCount is 0
 * or a power of two above 1. It then raises retryCount, capped at 64.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;

public final class RetryHandler extends ResultHandler
{
    final TimeSeriesEventsManager manager;

    public RetryHandler(TimeSeriesEventsManager manager)
    {
        this.manager = manager;
    }

    @Override
    public final void onComplete(boolean success, Object data)
    {
        ArrayList<Pair<Long, String>> eventDetails = (ArrayList<Pair<Long, String>>)data;
        if (!success) { return; } else if (eventDetails == null) { return; } else if (eventDetails.size() == 0) { return; }
        // For retryCount values 0, 1, 2, 3 and 4 this sends at 0, 2 and 4; once the count is
        // capped at 64 it sends on every call.
        boolean backOffPowerOf2 = this.manager.retryCount != 1 && ((this.manager.retryCount & (this.manager.retryCount - 1)) == 0);
        if (backOffPowerOf2) { this.manager.sendEvents(eventDetails); }
        this.manager.retryCount = Math.min(this.manager.retryCount + 1, 64);
    }
}
