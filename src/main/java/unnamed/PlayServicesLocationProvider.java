package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public final class PlayServicesLocationProvider extends LocationProvider {

  final bko apiClient;
  private final Context context;
  private final bxn apiWrapper;

  LocationUpdateListener listener;

  public PlayServicesLocationProvider(Context context, LocationManager locationManager) {
    super(locationManager);

    this.context = context;

    apiClient = new bkp(context)
        .a((bjs) bxh.a)
        .a(new bkq() {
          @Override public void a(Bundle bundle) {
            bxh
                .b(context)
                .doRead(new byj())
                .a(new cfq<Location>() {
                  @Override public void a(Location location) {
                    if (location != null) {
                      Coordinates coordinates = new Coordinates(location.getLongitude(), location.getLatitude());

                      // Relies on startUpdates having set listener before this callback runs. A
                      // null location is reported as an error.
                      listener.onLocationUpdated(coordinates);
                    } else {
                      listener.onLocationError();
                    }
                  }
                });
          }

          @Override public void a(int i) {
          }
        })
        .a(new bkr() {
          @Override public void a(ConnectionResult connectionResult) {
            // A connection failure is reported only when a listener is set.
            if (listener != null) {
              listener.onLocationError();
            }
          }
        })
        .b();

    apiWrapper = bxh.a(context);
  }

  @Override public boolean isActive() {
    return apiClient.j() || apiClient.k();
  }

  @Override public void startUpdates(int priority, final LocationUpdateListener listener) {
    this.priority = priority;
    this.listener = listener;

    // Skipped when isActive() already reports true. A second call then only replaces priority and
    // listener.
    if (!isActive()) {
      apiClient.e();

      bxj builder = new bxj();
      builder.b = true;

      // priority, interval and a fastest interval of one second
      LocationRequest request = LocationRequest.a();
      // PRIORITY_HIGH_ACCURACY maps to high accuracy. Any other value, including
      // PRIORITY_LOW_POWER, maps to balanced power.
      request.a = this.priority == LocationRequestPriority.PRIORITY_HIGH_ACCURACY ? LocationRequest.PRIORITY_HIGH_ACCURACY : LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
      long interval;
      if (this.priority == LocationRequestPriority.PRIORITY_HIGH_ACCURACY) {
        interval = 1000L;
      } else {
        interval = 3000L;
      }
      LocationRequest.a(interval);
      request.b = interval;
      // The derived fastest interval (e.g. 3000 / 6 = 500 ms) is overwritten just below with a
      // fixed 1000 ms. The fastest interval therefore always ends up at one second.
      if (!request.d) {
        request.c = (long) (request.b / 6.0);
      }
      LocationRequest.a(1000L);
      request.d = true;
      request.c = 1000L;
      builder.a.add(request);
      LocationSettingsRequest settingsRequest = new LocationSettingsRequest(builder.a, builder.b, builder.c, null);

      brw.a(bxh.d.checkLocationSettings(apiWrapper.asGoogleApiClient(), settingsRequest), new bxk())
          .a(new cfo<bxk>() {
            @Override public void onComplete(cfs<bxk> task) {
              try {
                task.a(bki.class);
              } catch (bki apiException) {
                // RESOLUTION_REQUIRED has no break and falls through to the next case. Other
                // status codes are ignored.
                switch (apiException.a()) {
                  case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    apiClient.g();
                  case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    apiClient.g();
                }
              }
            }
          });
    }
  }

  @Override public void stopUpdates() {
    // Does nothing unless isActive() reports true.
    if (isActive()) {
      apiClient.g();
    }
  }

  @Override public Coordinates getLastLocation() {
    bko api = new bkp(context)
            .a((bjs) bxh.a)
            .b();
    api.e();
    Location lastLocation = bxh.b.getLastLocation(apiClient);
    api.g();
    // Returns null when no last location comes back.
    if (lastLocation != null) {
      return new Coordinates(lastLocation.getLongitude(), lastLocation.getLatitude());
    }
    return null;
  }
}
