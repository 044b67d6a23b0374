/*
 * On a successful, non-null load it calls sendEvents and completes the held Result with the task
 * returned. That task is null when a send is already running or the list is empty. Otherwise it
 * completes that Result false with null.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;

public final class SendResultHandler extends ResultHandler
{
    final TimeSeriesEventsManager manager;
    final Result result;

    public SendResultHandler(TimeSeriesEventsManager manager, Result result)
    {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public final void onComplete(boolean success, Object data)
    {
        ArrayList<Pair<Long, String>> eventDetails = (ArrayList<Pair<Long, String>>)data;
        if (success && (eventDetails != null)) {
            this.result.complete(true, this.manager.sendEvents(eventDetails));
        } else {
            this.result.complete(false, null);
        }
    }
}
