package unnamed;

/**
 * Told whether fetching the travel alerts succeeded.
 */
public interface TravelAlertListener2 {
    void onSuccess();

    void onFailure();
}
