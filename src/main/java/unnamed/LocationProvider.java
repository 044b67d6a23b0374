/*
 * Abstract source of location fixes. Implementations start and stop updates delivered to a
 * listener and report the last known position, and they share the LocationManager and the last
 * requested priority.
 */
package unnamed;

import android.location.LocationManager;

public abstract class LocationProvider {

  protected LocationManager locationManager;

  protected int priority;

  public LocationProvider(LocationManager locationManager) {
    this.locationManager = locationManager;
  }

  public abstract void startUpdates(int priority, LocationUpdateListener listener);

  public abstract boolean isActive();

  public abstract void stopUpdates();

  public abstract Coordinates getLastLocation();
}
