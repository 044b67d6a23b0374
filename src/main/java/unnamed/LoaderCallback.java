package unnamed;

/**
 * Told by MyTripsLoader when the minimum loading delay is over.
 */
public interface LoaderCallback {
    void onComplete();
}
