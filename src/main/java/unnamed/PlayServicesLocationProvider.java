/*
 * Location provider built on Google Play services. startUpdates connects a GoogleApiClient and, in
 * parallel, asks the settings client whether a request of the chosen priority can be served. Once
 * the client connects, the fused provider's cached last location is passed to the listener, or an
 * error is reported when there is none. A failed connection reports an error, while a failed
 * settings check only disconnects the client. getLastLocation reads the last fix synchronously and
 * opens a temporary client off the main thread when needed.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.concurrent.TimeUnit;

public final class PlayServicesLocationProvider extends LocationProvider {

  /**
   * isActive reports this client's connection state, and its callbacks are the only path by which
   * a fix reaches the listener.
   */
  final GoogleApiClient apiClient;
  private final Context context;
  private final SettingsClient apiWrapper;

  LocationUpdateListener listener;

  public PlayServicesLocationProvider(Context context, LocationManager locationManager) {
    super(locationManager);

    this.context = context;

    apiClient = new GoogleApiClient.Builder(context)
        .addApi(LocationServices.API)
        .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
          // Runs on each successful connection and reads only the cached last location, so the
          // listener gets at most one value per connection rather than periodic updates.
          @Override public void onConnected(Bundle bundle) {
            LocationServices
                .getFusedLocationProviderClient(context)
                .getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                  @Override public void onSuccess(Location location) {
                    // A missing cached location is reported as an error, and LocationService
                    // recovers from it.
                    if (location != null) {
                      Coordinates coordinates = new Coordinates(location.getLongitude(), location.getLatitude());

                      listener.onLocationUpdated(coordinates);
                    } else {
                      listener.onLocationError();
                    }
                  }
                });
          }

          @Override public void onConnectionSuspended(int i) {
          }
        })
        .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
          @Override public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
            if (listener != null) {
              listener.onLocationError();
            }
          }
        })
        .build();

    apiWrapper = LocationServices.getSettingsClient(context);
  }

  @Override public boolean isActive() {
    return apiClient.isConnected() || apiClient.isConnecting();
  }

  @Override public void startUpdates(int priority, final LocationUpdateListener listener) {
    this.priority = priority;
    this.listener = listener;

    // A client that is already connected or connecting is left alone, so a repeated start only
    // replaces the listener and priority.
    if (!isActive()) {
      // connect() returns at once, so the settings check below runs while the connection is still
      // being made.
      apiClient.connect();

      LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
      builder.setAlwaysShow(true);

      // priority, interval and a fastest interval of one second
      LocationRequest request = LocationRequest.create();
      // High accuracy maps to the library's high accuracy priority. Any other value, including low
      // power, maps to balanced power.
      request.setPriority(this.priority == LocationRequestPriority.PRIORITY_HIGH_ACCURACY ? LocationRequest.PRIORITY_HIGH_ACCURACY : LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
      long interval;
      // High accuracy asks for an interval of 1000 ms. For example, low power gets balanced
      // priority with 3000 ms.
      if (this.priority == LocationRequestPriority.PRIORITY_HIGH_ACCURACY) {
        interval = 1000L;
      } else {
        interval = 3000L;
      }
      request.setInterval(interval);
      // The fastest interval setInterval derives (e.g. 3000 / 6 = 500 ms) is overwritten just below
      // with a fixed 1000 ms. The fastest interval therefore always ends up at one second.
      request.setFastestInterval(1000L);
      builder.addLocationRequest(request);
      LocationSettingsRequest settingsRequest = builder.build();

      apiWrapper.checkLocationSettings(settingsRequest)
          .addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
              try {
                // getResult rethrows a failed settings check as ApiException.
                task.getResult(ApiException.class);
              } catch (ApiException apiException) {
                // Resolution-required falls through into settings-unavailable, so both disconnect
                // the client and other codes leave it connected. No resolution is attempted and
                // the listener is not told, so LocationService's timeout decides the result.
                switch (apiException.getStatusCode()) {
                  case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    apiClient.disconnect();
                  case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    apiClient.disconnect();
                }
              }
            }
          });
    }
  }

  /**
   * Disconnecting is the only stop step, and the listener field keeps its reference.
   */
  @Override public void stopUpdates() {
    if (isActive()) {
      apiClient.disconnect();
    }
  }

  @Override public Coordinates getLastLocation() {
    GoogleApiClient api = apiClient;
    // When apiClient is not connected, a separate client is built and connected synchronously for
    // up to 10 seconds. That client is disconnected after the read, and apiClient is left as it
    // is.
    if (!api.isConnected()) {
      // A blocking connect is not allowed on the main thread, where the connection callbacks run.
      if (Looper.myLooper() == Looper.getMainLooper()) {
        return null;
      }
      api = new GoogleApiClient.Builder(context)
              .addApi(LocationServices.API)
              .build();
      // A failed or timed-out connection disconnects the temporary client and returns null.
      if (!api.blockingConnect(10, TimeUnit.SECONDS).isSuccess()) {
        api.disconnect();
        return null;
      }
    }
    Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(api);
    // Reference comparison tells the temporary client apart from apiClient.
    if (api != apiClient) {
      api.disconnect();
    }
    if (lastLocation != null) {
      return new Coordinates(lastLocation.getLongitude(), lastLocation.getLatitude());
    }
    return null;
  }
}
