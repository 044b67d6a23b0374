package unnamed;

/**
 * Told whether fetching the airport locations succeeded.
 */
public interface AirportLocationsCallback {
    void onSuccess();

    void onFailure();
}
