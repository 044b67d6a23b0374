/*
 * Callback through which providers report each new fix or a failure.
 */
package unnamed;

public interface LocationUpdateListener {

  void onLocationUpdated(Coordinates coordinates);

  void onLocationError();
}
