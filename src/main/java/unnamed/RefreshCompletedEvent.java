package unnamed;

/**
 * Posted by RefreshTracker when a booking refresh has finished.
 */
public final class RefreshCompletedEvent {
}
