/*
 * Shared scroll state between a scrolling view and its owner: a pixel threshold, hide and show
 * callbacks, and a flag that says whether a scroll is in progress. onScroll sets the flag and asks
 * the Watchdog to clear it 500 ms later.
 */
package unnamed;

public final class ScrollTracker {
    public final int threshold;
    private final Watchdog scheduler;
    public boolean enabled;
    public int scrolling;
    public Runnable onHide;
    public Runnable onShow;
    public int count;

    public ScrollTracker(final int threshold, final Watchdog scheduler) {
        this.threshold = threshold;
        this.scheduler = scheduler;
        this.enabled = true;
        this.scrolling = 0;
        this.count = 0;
    }

    // Marks a scroll in progress and clears the mark after 500 ms
    public final void onScroll() {
        scrolling = 1;
        scheduler.schedule(new Runnable() {
            @Override
            public final void run() {
                scrolling = 0;
            }
        }, 500);
    }
}
