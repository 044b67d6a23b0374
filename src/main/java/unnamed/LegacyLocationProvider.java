/*
 * Location provider built directly on the platform LocationManager, which LocationService uses
 * when Play services are unavailable. startUpdates first checks that the needed system providers
 * are enabled and then stores the listener. It registers one shared LocationListener for network
 * updates, and also for GPS updates at high accuracy. Callbacks arrive on the main looper and are
 * converted to Coordinates before they reach the listener. stopUpdates unregisters that listener
 * and clears the active flag.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public final class LegacyLocationProvider extends LocationProvider {

  private boolean active;

  LocationUpdateListener listener;

  private final LocationListener locationListener = new LocationListener() {

    @Override public void onLocationChanged(Location location) {
      if (listener != null) {
        Coordinates coordinates = new Coordinates(location.getLongitude(), location.getLatitude());
        listener.onLocationUpdated(coordinates);
      }
    }

    @Override public void onStatusChanged(String provider, int status, Bundle extras) {
      // Only OUT_OF_SERVICE is reported as an error. Other status changes and provider enable or
      // disable events are ignored.
      if (listener != null && status == android.location.LocationProvider.OUT_OF_SERVICE) {
        listener.onLocationError();
      }
    }

    @Override public void onProviderEnabled(String provider) {

    }

    @Override public void onProviderDisabled(String provider) {

    }
  };

  public LegacyLocationProvider(LocationManager locationManager) {
    super(locationManager);
  }

  @Override public boolean isActive() {
    return active;
  }

  @Override public void startUpdates(int priority, LocationUpdateListener listener) {
    this.priority = priority;

    // High accuracy needs GPS itself. Low power only needs network or GPS to be enabled, which is
    // checked next.
    boolean gpsDisabled = priority == LocationRequestPriority.PRIORITY_HIGH_ACCURACY
        && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    boolean locationServiceDisabled = !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    // Both checks throw before active or listener change, so a failed start leaves the provider
    // inactive.
    if (gpsDisabled) {
      throw new LocationDisabledException(LocationManager.GPS_PROVIDER + " is disabled!");
    }
    if (locationServiceDisabled) {
      throw new LocationDisabledException("System location service is disabled!");
    }

    active = true;
    this.listener = listener;

    // Network updates are always requested every 3000 ms with no minimum distance. High accuracy
    // adds GPS updates every 1000 ms to the same listener, so fixes from both sources can
    // interleave.
    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000L, 0f, locationListener, Looper.getMainLooper());

    if (priority == LocationRequestPriority.PRIORITY_HIGH_ACCURACY) {
      locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, locationListener, Looper.getMainLooper());
    }
  }

  @Override public void stopUpdates() {
    locationManager.removeUpdates(locationListener);
    active = false;
  }

  @Override public Coordinates getLastLocation() {
    // Only the network provider's cached fix is read, and null is returned when it has none.
    Location lastKnowLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    if (lastKnowLocation != null) {
      return new Coordinates(lastKnowLocation.getLongitude(), lastKnowLocation.getLatitude());
    }
    return null;
  }
}
