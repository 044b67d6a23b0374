package unnamed;

/**
 * Told how linking a booking to the signed-in account ended.
 */
public interface PausableUpdates {
    /**
     * The booking was linked.
     */
    void onLinked();

    /**
     * The server found no booking with that reference.
     */
    void onInvalidBooking();

    /**
     * The booking exists, but the passenger name does not match it.
     */
    void onNameMismatch();

    void onError();
}
