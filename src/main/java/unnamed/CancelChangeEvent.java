package unnamed;

/**
 * Event asking the open manage-booking web screen to close.
 */
public final class CancelChangeEvent {
}
