package unnamed;

import android.util.Pair;

import java.util.ArrayList;

public final class BackoffSendHandler extends ResultHandler {
    // Copied fields
    final EventsManager manager;

    public BackoffSendHandler(EventsManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onComplete(boolean success, Object data) {
        @SuppressWarnings("unchecked")
        ArrayList<Pair<Long, String>> events = (ArrayList<Pair<Long, String>>) data;
        // The counter only moves when there are events to retry.
        if (success && events != null && events.size() != 0) {
            // Retry sending failed events only when the backoff counter is zero or a power of two
            // greater than one
            boolean powerOfTwoIsh = manager.backoff != 1 && (manager.backoff & (manager.backoff - 1)) == 0;
            if (powerOfTwoIsh) {
                manager.sendTask = new EventSendTask(manager);

                //noinspection unchecked
                manager.sendTask.executeOnExecutor(ThreadPools.getExecutor(), events.toArray(new Pair[events.size()]));
            }
            // A successful send in EventSendTask resets this to 0.
            manager.backoff = Math.min(manager.backoff + 1, 64);
        }
    }
}
