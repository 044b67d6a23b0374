/*
 * Starts an EventSendTask on the manager's executor for the events a load delivers. It reports the
 * started task, or null, through the Result it was given.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;

/**
 * Task/handler to send events after receiving them.
 */
public final class SendEventsHandler extends ResultHandler {
    // Copied fields
    final EventsManager manager;
    final Result result;

    public SendEventsHandler(EventsManager manager, Result result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public final void onComplete(boolean success, Object data) {
        //noinspection unchecked
        ArrayList<Pair<Long, String>> events = (ArrayList<Pair<Long, String>>) data;
        // A batch starts only when no send task is in flight; EventSendTask clears the field when
        // it finishes.
        if (manager.sendTask == null && success && events != null && !events.isEmpty()) {
            manager.sendTask = new EventSendTask(manager);
            //noinspection unchecked
            manager.sendTask.executeOnExecutor(manager.executor, events.toArray(new Pair[events.size()]));
            // Both branches complete with true, so the data (the task or null) is what tells a
            // caller whether sending began.
            result.complete(true, manager.sendTask);
        } else {
            result.complete(true, null);
        }
    }

    @Override
    public final void onCancel() {
        // Cancellation is passed straight on to the waiting Result.
        result.cancel(true);
    }
}
