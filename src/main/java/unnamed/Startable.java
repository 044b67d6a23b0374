package unnamed;

/**
 * Told how fetching the unlinked bookings ended.
 */
public interface Startable {
    /**
     * The fetch finished. onFetchFailed() is called instead when it failed.
     */
    void onFetched();
    void onFetchFailed();
}
