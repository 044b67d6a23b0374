package unnamed;

/**
 * Event without payload, posted on the event bus.
 */
public final class BookingRefreshEvent {
}
