/*
 * Runs one task after a timeout on the shared static Handler, which must be set before any call.
 * schedule replaces any pending task, and restart pushes the deadline of the last scheduled task
 * back to its full timeout.
 */
package unnamed;

import android.os.Handler;

public final class Watchdog {

	public static Handler handler;
	private int timeoutMillis;
	private Runnable pendingTask;

	public synchronized void schedule(Runnable runnable, int timeoutMillis) {
		if (handler == null) {
			ErrorReporter.log("No initialization was provided for class Watchdog");
			return;
		}

		if (pendingTask != null) {
			cancel();
		}

		pendingTask = runnable;
		this.timeoutMillis = timeoutMillis;
		handler.postDelayed(pendingTask, this.timeoutMillis);
	}

	public synchronized void cancel() {
		if (pendingTask != null) {
			AppBootstrap.onWatchdogCancelled();
			handler.removeCallbacks(pendingTask);
		}
	}

	/**
	 * Needs an earlier schedule, because it reuses the stored task and timeout.
	 */
	public synchronized void restart() {
		handler.removeCallbacks(pendingTask);
		handler.postDelayed(pendingTask, timeoutMillis);
	}

}
